// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api.coords;

/** Where an actor stands in the loaded scene; here its world x and y. */
public class LocalPoint {
    private final int x;
    private final int y;

    public LocalPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
