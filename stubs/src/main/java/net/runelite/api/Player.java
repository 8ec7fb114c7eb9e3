// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Player extends Actor {
    public Player(String name, WorldPoint worldLocation) {
        super(-1, name, worldLocation);
    }

    public LocalPoint getLocalLocation() {
        // World x and y, unlike RuneLite, whose local points are scene-relative at 128 units a
        // tile.
        return new LocalPoint(getWorldLocation().getX(), getWorldLocation().getY());
    }

    /** Moving while a walk has a destination that the next tick reaches. */
    public boolean isMoving() {
        return Static.getClient().getDestination() != null;
    }
}
