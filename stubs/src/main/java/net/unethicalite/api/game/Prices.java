// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices {
    public static int getItemPrice(int id) {
        return Static.getClient().getPrices().getOrDefault(id, 0);
    }
}
