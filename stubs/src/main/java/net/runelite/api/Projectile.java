// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Projectile extends Entity {
    private final int remainingCycles;
    private final Actor interacting;

    public Projectile(int id, int remainingCycles, Actor interacting, WorldPoint worldLocation) {
        super(id, null, worldLocation);
        this.remainingCycles = remainingCycles;
        this.interacting = interacting;
    }

    public int getRemainingCycles() {
        return remainingCycles;
    }

    public Actor getInteracting() {
        return interacting;
    }
}
