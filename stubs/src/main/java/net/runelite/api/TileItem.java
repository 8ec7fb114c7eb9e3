// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends Entity {
    private final int quantity;
    private final boolean tradable;

    public TileItem(int id, String name, int quantity, boolean tradable, WorldPoint worldLocation) {
        super(id, name, worldLocation);
        this.quantity = quantity;
        this.tradable = tradable;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isTradable() {
        return tradable;
    }
}
