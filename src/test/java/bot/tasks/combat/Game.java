package bot.tasks.combat;

import gg.normetro.client.Host;
import gg.normetro.whisperer.SquireWhisperer;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.squire.BankLocation;

/** A world laid out on the stand-in's game state, with the plug-in started as the host starts it. */
class Game {
    /** The arena's template tiles lie in region 10595; its instance copy lies DX tiles east. */
    static final int DX = 2048;
    /** Where WalkToBoss takes the player in the arena. */
    static final WorldPoint ARENA = new WorldPoint(2656, 6375, 0).dx(DX);
    static final WorldPoint BOOTH = new WorldPoint(3014, 3355, 0);

    final Client world;
    final Host host;
    NPC boss;
    SquireWhisperer plugin;

    Game(WorldPoint start) {
        world = new Client(start);
        host = new Host(world);
        config("bank", new BankLocation(new WorldArea(3010, 3350, 10, 10, 0), BOOTH));
    }

    /** In the fight: the player in the arena's instance, fit and armed, the boss ten tiles north. */
    static Game fight() {
        Game game = new Game(ARENA);
        game.world.setInstance(true, DX, 0);
        game.world.setRunEnabled(true);
        for (Skill skill : Skill.values()) {
            game.world.setLevel(skill, 99, 99);
        }
        game.world.getEquipment().add(new Item(1, "Weapon").slot(EquipmentInventorySlot.WEAPON));
        game.boss = game.npc(12205, bossName(), ARENA.dy(10));
        return game;
    }

    /** Started, past the first prayer flick and the tick it sleeps. */
    Game settled() {
        start().ticks(2);
        return this;
    }

    /** A value the plug-in decodes for itself, read from its running class. */
    static String decoded(Class<?> type, String field, int index) {
        try {
            return ((String[]) Host.staticField(type, field))[index];
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String bossName() {
        return decoded(PrayerSwitcher.class, "npcNames", 0);
    }

    NPC npc(int id, String name, WorldPoint at) {
        NPC npc = new NPC(id, name, at);
        world.getNpcs().add(npc);
        return npc;
    }

    Item carry(int id, String name, String... actions) {
        Item item = new Item(id, name, actions);
        world.getInventory().add(item);
        return item;
    }

    void config(String key, Object value) {
        host.get(ConfigManager.class).setConfiguration("squirewhisperer", key, value);
    }

    Game start() {
        try {
            plugin = host.start(SquireWhisperer.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    <T> T get(Class<T> type) {
        return host.get(type);
    }

    List<String> tick() {
        return host.tick();
    }

    /** The actions of the next n ticks. */
    List<String> ticks(int n) {
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            actions.addAll(tick());
        }
        return actions;
    }

    String task() {
        return plugin.getManager().getCurrentTask();
    }
}
