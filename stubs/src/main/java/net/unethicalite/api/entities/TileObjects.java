// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {
    public static TileObject getNearest(int... ids) {
        return Entities.nearest(Static.getClient().getTileObjects(), Entities.ids(ids));
    }

    public static List<TileObject> getAll(int... ids) {
        return getAll(Entities.ids(ids));
    }

    public static List<TileObject> getAll(Predicate<TileObject> filter) {
        return Entities.all(Static.getClient().getTileObjects(), filter);
    }
}
