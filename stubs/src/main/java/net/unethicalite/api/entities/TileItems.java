// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
    public static List<TileItem> getAll(Predicate<TileItem> filter) {
        return Entities.all(Static.getClient().getTileItems(), filter);
    }
}
