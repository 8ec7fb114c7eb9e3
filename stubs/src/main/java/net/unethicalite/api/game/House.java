// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class House {
    public static boolean isInside() {
        return Static.getClient().isInsideHouse();
    }
}
