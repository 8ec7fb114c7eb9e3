// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable {
    public static boolean isWalkable(WorldPoint tile) {
        return !Static.getClient().getBlocked().contains(tile);
    }

    public static boolean isInteractable(Locatable locatable) {
        return isWalkable(locatable.getWorldLocation());
    }
}
