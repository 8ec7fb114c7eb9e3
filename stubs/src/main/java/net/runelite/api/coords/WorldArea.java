// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

/** A rectangle of tiles from its south-west corner. */
public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    public boolean contains(WorldPoint p) {
        return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                points.add(new WorldPoint(x + i, y + j, plane));
            }
        }
        return points;
    }

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    /** Widened by n tiles on every side. */
    public WorldArea offset(int n) {
        return new WorldArea(x - n, y - n, width + 2 * n, height + 2 * n, plane);
    }

    /** Touching on a side, not only at a corner, without overlapping. */
    public boolean isInMeleeDistance(WorldArea o) {
        if (o.plane != plane) {
            return false;
        }
        boolean xOverlap = o.x < x + width && x < o.x + o.width;
        boolean yOverlap = o.y < y + height && y < o.y + o.height;
        boolean xTouch = o.x + o.width == x || x + width == o.x;
        boolean yTouch = o.y + o.height == y || y + height == o.y;
        return xOverlap && yTouch || yOverlap && xTouch;
    }

    public boolean isInMeleeDistance(WorldPoint p) {
        return isInMeleeDistance(p.createWorldArea(1, 1));
    }
}
