// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.unethicalite.client.Static;

/** A set of gear to take from the bank. */
public class BankLoadout {
    public record EquipmentSetup(int... ids) {
        public int[] getIds() {
            return ids;
        }
    }

    private final EquipmentSetup equipmentSetup;

    public BankLoadout(int... ids) {
        this.equipmentSetup = new EquipmentSetup(ids);
    }

    public EquipmentSetup getEquipmentSetup() {
        return equipmentSetup;
    }

    /** True while an item of the loadout is neither carried nor worn. */
    public boolean needsToBank() {
        return getMissing().length > 0;
    }

    public int[] getMissing() {
        return IntStream.of(equipmentSetup.getIds()).filter(id -> Stream.of(Static.getClient().getInventory(), Static.getClient().getEquipment())
                .flatMap(List::stream).noneMatch(item -> item.getId() == id)).toArray();
    }
}
