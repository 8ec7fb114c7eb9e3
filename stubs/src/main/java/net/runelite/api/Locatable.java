// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();

    default int distanceTo(Locatable other) {
        return getWorldLocation().distanceTo(other);
    }

    default int getWorldY() {
        return getWorldLocation().getY();
    }
}
