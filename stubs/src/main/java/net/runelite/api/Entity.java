// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

import java.util.Arrays;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** What NPCs, players, objects, ground items and items share: an id, a name, a tile, and interact. */
public abstract class Entity implements Locatable {
    private final int id;
    private final String name;
    private WorldPoint worldLocation;

    protected Entity(int id, String name, WorldPoint worldLocation) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public void setWorldLocation(WorldPoint worldLocation) {
        this.worldLocation = worldLocation;
    }

    public void interact(String... actions) {
        // Only appends the call to the client's action list; nothing is sent to a game.
        Static.getClient().act(this + " " + Arrays.toString(actions));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + name + " (" + id + ")";
    }
}
