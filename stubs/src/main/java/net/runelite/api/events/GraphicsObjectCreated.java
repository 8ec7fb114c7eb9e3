// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api.events;

public record GraphicsObjectCreated(net.runelite.api.GraphicsObject graphicsObject) {
    public net.runelite.api.GraphicsObject getGraphicsObject() {
        return graphicsObject;
    }
}
