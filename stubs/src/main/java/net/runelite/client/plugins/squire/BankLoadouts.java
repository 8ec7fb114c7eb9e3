// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts {
    /** Moves the loadout's missing items from the bank to the inventory; true once none is missing. */
    public static boolean withdrawWithRetries(BankLoadout loadout, int tries) {
        Client client = Static.getClient();
        for (int i = 0; i < tries && loadout.needsToBank(); i++) {
            for (int id : loadout.getMissing()) {
                Item item = client.getBank().stream().filter(b -> b.getId() == id).findFirst().orElse(null);
                if (item != null) {
                    client.getBank().remove(item);
                    client.getInventory().add(item);
                    client.act("withdraw " + item);
                }
            }
        }
        return !loadout.needsToBank();
    }
}
