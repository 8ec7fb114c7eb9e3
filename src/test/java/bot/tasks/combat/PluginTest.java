/*
 * Tests the plug-in's start and stop as the host performs them. Before the start, posted events
 * reach no subscriber. The start adds the info overlay, turns the banking flag off, and registers
 * PrayerSwitcher's projectile queue and the event-taking tasks. The stop unregisters them and
 * removes the overlay, and a restart clears the queue. The second test reads the overlay's text
 * lines.
 */
package bot.tasks.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.whisperer.overlay.WhispererInfoBox;
import java.util.Collection;
import java.util.List;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.Test;

class PluginTest {
    @Test
    void startAddsAndStopRemovesTheOverlayAndSubscribers() throws Exception {
        Game game = Game.fight();
        game.get(ToggleState.class).setEnabled(true);
        // PrayerSwitcher's private queue is read through reflection, so registration can be seen
        // by whether posted projectiles land in it.
        Collection<?> queue = (Collection<?>) field(game.get(PrayerSwitcher.class), "prayerQueue");
        game.host.post(new ProjectileSpawned(new Projectile(2445, 30, null, Game.ARENA)));
        assertTrue(queue.isEmpty(), "not registered before the start");

        game.start();
        assertTrue(game.get(OverlayManager.class).getOverlays().get(0) instanceof WhispererInfoBox);
        assertFalse(game.get(ToggleState.class).isEnabled());
        game.host.post(new ProjectileSpawned(new Projectile(2445, 30, null, Game.ARENA)));
        // Any NPC spawn sets TentacleDodger to dodging, which shows that tasks marked to register
        // receive events.
        game.host.post(new NpcSpawned(new NPC(1, "", Game.ARENA)));
        assertEquals(1, queue.size());
        assertTrue(game.get(TentacleDodger.class).isDodging(), "register = true tasks take events");

        game.host.stop();
        game.get(TentacleDodger.class).canExecute();
        game.host.post(new ProjectileSpawned(new Projectile(2445, 30, null, Game.ARENA)));
        game.host.post(new NpcSpawned(new NPC(1, "", Game.ARENA)));
        // After the stop the queue stays at the one earlier projectile and dodging stays off.
        assertEquals(1, queue.size());
        assertFalse(game.get(TentacleDodger.class).isDodging());
        assertTrue(game.get(OverlayManager.class).getOverlays().isEmpty());

        game.start();
        assertTrue(queue.isEmpty(), "the start clears the queue");
    }

    @Test
    void overlayShowsRunTimeTaskKillsFlagAndMenuCount() throws Exception {
        Game game = Game.fight().start();
        game.tick();
        List<String> text = game.host.paint(null);
        List<String> values = List.of("00:00:00", game.task(), "0", "false", "0");
        for (int i = 0; i < values.size(); i++) {
            assertTrue(text.get(2 + i).endsWith(" " + values.get(i)), text.get(2 + i));
        }

        // With painting disabled the overlay draws no text.
        game.plugin.setPaintDisabled(true);
        assertTrue(game.host.paint(null).isEmpty());
    }

    /**
     * Reads a private field by name, for state the tests cannot reach otherwise.
     */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
