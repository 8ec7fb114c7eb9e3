// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(String... names) {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }

    public static NPC getNearest(Predicate<NPC> filter) {
        return Entities.nearest(Static.getClient().getNpcs(), filter);
    }

    public static List<NPC> getAll(int... ids) {
        return getAll(Entities.ids(ids));
    }

    public static List<NPC> getAll(Predicate<NPC> filter) {
        return Entities.all(Static.getClient().getNpcs(), filter);
    }
}
