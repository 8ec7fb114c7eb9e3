// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api.events;

public record ChatMessage(String message) {
    public String getMessage() {
        return message;
    }
}
