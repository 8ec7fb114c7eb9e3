/*
 * Tests the bank trip and loadout gear by driving a Game that starts away from the configured bank
 * with the loadout's gear in the bank. The full trip is followed tick by tick: the banking flag
 * turns on, the player walks to the booth, both items are withdrawn, then the flag drops and the
 * walk stops. Other tests check the five-tick wait after a failed withdrawal, that no trip starts
 * inside the fight, and that MenuTask puts on carried gear, counts it, matches variants and takes
 * at most seven items.
 */
package bot.tasks.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import org.junit.jupiter.api.Test;

class BankTripTest {
    /** Away from the configured bank, with the selected loadout's gear in the bank. */
    static Game awayFromBank(int... gear) {
        // (3100, 3300) lies outside the 10-by-10 bank area that Game configures at (3010, 3350),
        // so the trip has a reason to start.
        Game game = new Game(new WorldPoint(3100, 3300, 0));
        game.config("bankLoadout", new Selection(new BankLoadout(gear)));
        for (int id : gear) {
            // Each item carries the wear action, so the withdrawn gear can later be put on.
            game.world.getBank().add(new Item(id, "Gear " + id, wear()));
        }
        return game;
    }

    static String wear() {
        // Read from BankLoadoutHandler's actions array at index 0, so the test follows whatever
        // action the plug-in itself uses.
        return Game.decoded(BankLoadoutHandler.class, "actions", 0);
    }

    @Test
    void bankTripWalksToTheConfiguredBankAndWithdrawsTheSelectedLoadout() {
        Game game = awayFromBank(1001, 1002).start();
        ToggleState flag = game.get(ToggleState.class);
        game.tick();
        assertTrue(flag.isEnabled());

        // The second tick only walks to the booth; the message notes that WalkToBoss stays idle
        // while the flag is on.
        assertEquals(List.of("walk to " + Game.BOOTH), game.tick(), "WalkToBoss waits while banking");
        List<String> withdrawn = game.tick();
        assertTrue(withdrawn.containsAll(List.of("withdraw Item Gear 1001 (1001)", "withdraw Item Gear 1002 (1002)")));
        assertTrue(game.world.getBank().isEmpty());
        // After the withdrawal the flag is still on; the next tick turns it off.
        assertTrue(flag.isEnabled());

        game.tick();
        assertFalse(flag.isEnabled());
        assertFalse(game.tick().contains("walk to " + Game.BOOTH));
    }

    @Test
    void failedWithdrawalWaitsFiveTicks() {
        Game game = awayFromBank(1001, 1002);
        // Dropping the second item leaves the withdrawal incomplete, and standing on the booth
        // skips the walk.
        game.world.getBank().remove(1);
        game.world.getLocalPlayer().setWorldLocation(Game.BOOTH);
        assertTrue(game.start().tick().contains("withdraw Item Gear 1001 (1001)"));
        assertTrue(game.get(ToggleState.class).isEnabled());
        // After the attempt, five ticks pass with no action and the sixth acts again.
        assertTrue(game.ticks(5).isEmpty());
        assertFalse(game.tick().isEmpty());
    }

    @Test
    void noBankTripFromInsideTheFight() {
        Game fight = Game.fight();
        fight.config("bankLoadout", new Selection(new BankLoadout(1001)));
        fight.start().tick();
        assertFalse(fight.get(ToggleState.class).isEnabled());
    }

    static List<String> items(List<String> actions) {
        // Keeps only actions on items, dropping walks and casts.
        return actions.stream().filter(a -> a.startsWith("Item ")).collect(Collectors.toList());
    }

    @Test
    void loadoutGearInTheInventoryIsPutOnAndCounted() throws Exception {
        Game game = awayFromBank(1001, 1002);
        game.world.getBank().clear();
        game.carry(1001, "Sword", wear());
        game.carry(1002, "Boots", wear());
        game.start();
        // Both carried items are put on in one tick, in inventory order.
        assertEquals(List.of("Item Sword (1001) [" + wear() + "]", "Item Boots (1002) [" + wear() + "]"), items(game.tick()));
        game.tick();
        assertEquals(2, game.get(MenuTask.class).getCount());
        assertTrue(game.host.paint(null).get(6).endsWith(" 2"), "the overlay shows the count");

        // Copying the inventory into the equipment makes the whole loadout count as worn.
        game.world.getEquipment().addAll(List.copyOf(game.world.getInventory()));
        assertTrue(items(game.tick()).isEmpty(), "all worn: nothing");
        game.config("bankLoadout", new Selection(null));
        game.world.getEquipment().clear();
        assertTrue(items(game.tick()).isEmpty(), "no loadout: nothing");
    }

    @Test
    void variantsAreMatchedAndAtMostSevenItemsTaken() {
        // Eight loadout ids, but only seven item actions are expected, and the eighth item is
        // never touched.
        Game game = awayFromBank(1, 2, 3, 4, 5, 6, 7, 8);
        game.world.getBank().clear();
        // Grouping 1 with 100 lets the carried item 100 stand for gear 1, and it is used first.
        game.world.getVariations().add(Set.of(1, 100));
        game.carry(100, "Variant", wear());
        for (int id = 2; id <= 8; id++) {
            game.carry(id, "Gear", wear());
        }
        List<String> actions = items(game.start().tick());
        assertEquals(7, actions.size());
        assertTrue(actions.get(0).startsWith("Item Variant (100)"));
        assertFalse(actions.contains("Item Gear (8) [" + wear() + "]"));
    }
}
