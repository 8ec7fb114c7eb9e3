// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.items;

import java.util.stream.IntStream;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {
    private static boolean worn(int id) {
        return Static.getClient().getEquipment().stream().anyMatch(item -> item.getId() == id);
    }

    public static boolean contains(int... ids) {
        return IntStream.of(ids).anyMatch(Equipment::worn);
    }

    public static boolean containsAllOf(int... ids) {
        return IntStream.of(ids).allMatch(Equipment::worn);
    }

    public static Item fromSlot(EquipmentInventorySlot slot) {
        return Static.getClient().getEquipment().stream().filter(item -> item.getSlot() == slot).findFirst().orElse(null);
    }
}
