// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api.events;

import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;

public record HitsplatApplied(Actor actor, Hitsplat hitsplat) {
    public Actor getActor() {
        return actor;
    }

    public Hitsplat getHitsplat() {
        return hitsplat;
    }
}
