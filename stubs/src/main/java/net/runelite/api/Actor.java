// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public abstract class Actor extends Entity {
    /**
     * Plain fields, changed only through this stub's setters; RuneLite's Actor is an interface
     * whose values come from the running game.
     */
    private int size = 1;
    private int healthRatio = -1;
    private boolean dead;
    private String overheadText;
    private Actor interacting;

    protected Actor(int id, String name, WorldPoint worldLocation) {
        super(id, name, worldLocation);
    }

    public WorldArea getWorldArea() {
        WorldPoint p = getWorldLocation();
        return new WorldArea(p.getX(), p.getY(), size, size, p.getPlane());
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getHealthRatio() {
        return healthRatio;
    }

    public void setHealthRatio(int healthRatio) {
        this.healthRatio = healthRatio;
    }

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public String getOverheadText() {
        return overheadText;
    }

    public void setOverheadText(String overheadText) {
        this.overheadText = overheadText;
    }

    public Actor getInteracting() {
        return interacting;
    }

    public void setInteracting(Actor interacting) {
        this.interacting = interacting;
    }
}
