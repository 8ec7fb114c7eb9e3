// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
    public NPC(int id, String name, WorldPoint worldLocation) {
        super(id, name, worldLocation);
    }
}
