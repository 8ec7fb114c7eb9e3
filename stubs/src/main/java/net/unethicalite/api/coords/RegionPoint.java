// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

/** A tile given by its place inside a 64x64 map region. */
public class RegionPoint {
    private final int x;
    private final int y;
    private final int plane;
    private final int region;

    public RegionPoint(int x, int y, int plane, int region) {
        this.x = x;
        this.y = y;
        this.plane = plane;
        this.region = region;
    }

    public WorldPoint toWorld() {
        return new WorldPoint(((region >> 8) << 6) + x, ((region & 0xFF) << 6) + y, plane);
    }
}
