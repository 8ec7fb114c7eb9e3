// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;
import java.util.stream.IntStream;
import net.runelite.api.Client;
import net.runelite.api.Locatable;

/** A tile of the game world. */
public record WorldPoint(int x, int y, int plane) implements Locatable {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    public int getRegionID() {
        return (x >> 6) << 8 | (y >> 6);
    }

    /** Tiles the longer way; another plane is out of reach. */
    @Override
    public int distanceTo(Locatable other) {
        WorldPoint o = other.getWorldLocation();
        return o.plane != plane ? Integer.MAX_VALUE : distanceTo2D(o);
    }

    public int distanceTo2D(WorldPoint o) {
        return Math.max(Math.abs(o.x - x), Math.abs(o.y - y));
    }

    public double distanceTo2DHypotenuse(WorldPoint o) {
        return Math.hypot(o.x - x, o.y - y);
    }

    public WorldArea createWorldArea(int width, int height) {
        return new WorldArea(x, y, width, height, plane);
    }

    /** The square of tiles within the radius around this one. */
    public WorldArea createWorldArea(int radius) {
        return new WorldArea(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1, plane);
    }

    public boolean isInScene(Client client) {
        // Checks the loaded map regions, unlike RuneLite, which tests the tile against the scene's
        // base coordinates.
        int region = getRegionID();
        return IntStream.of(client.getMapRegions()).anyMatch(r -> r == region);
    }

    /** The template tile of an instance tile: the instance's offset taken off. */
    public static WorldPoint fromLocalInstance(Client client, LocalPoint local) {
        return new WorldPoint(local.getX() - client.getInstanceDx(), local.getY() - client.getInstanceDy(), client.getPlane());
    }

    /** The instance copies of a template tile; outside an instance, the tile itself. */
    public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint template) {
        // Gives at most one copy by a fixed offset, where RuneLite may give several, one per
        // instance chunk copying the template.
        return client.isInInstancedRegion() ? List.of(template.dx(client.getInstanceDx()).dy(client.getInstanceDy())) : List.of(template);
    }
}
