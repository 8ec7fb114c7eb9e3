// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.unethicalite.client.Static;

/** An item in the inventory, the equipment or the bank, with the actions its menu offers. */
public class Item extends Entity {
    private final List<String> actions;
    private EquipmentInventorySlot slot;

    public Item(int id, String name, String... actions) {
        super(id, name, null);
        this.actions = Arrays.asList(actions);
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    /** Takes the first of the item's own actions that the filter accepts; none, nothing happens. */
    public void interact(Predicate<String> filter) {
        actions.stream().filter(filter).findFirst()
                .ifPresent(action -> Static.getClient().act(this + " [" + action + "]"));
    }

    public EquipmentInventorySlot getSlot() {
        return slot;
    }

    public Item slot(EquipmentInventorySlot slot) {
        this.slot = slot;
        return this;
    }
}
