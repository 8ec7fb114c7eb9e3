// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.game;

import java.util.Collection;
import java.util.List;
import net.unethicalite.client.Static;

public class ItemVariationMapping {
    /** The ids of the variation group the item is in; an item in none is its own only variant. */
    public static Collection<Integer> getVariations(int itemId) {
        return Static.getClient().getVariations().stream().filter(group -> group.contains(itemId))
                .findFirst().orElse(List.of(itemId));
    }
}
