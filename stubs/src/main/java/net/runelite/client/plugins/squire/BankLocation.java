// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.plugins.squire;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/** A bank: the area it serves and the tile of its booth. */
public record BankLocation(WorldArea area, WorldPoint location) {
    public WorldArea getArea() {
        return area;
    }

    public WorldPoint getLocation() {
        return location;
    }
}
