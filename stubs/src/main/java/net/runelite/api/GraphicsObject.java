// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

public record GraphicsObject(int id) {
    public int getId() {
        return id;
    }
}
