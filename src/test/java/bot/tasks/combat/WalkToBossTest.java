/*
 * Tests the walk to the boss. Far away, the player walks to START; once the loaded regions include
 * START's region and 11866, it walks to END; in region 9314 it does nothing. Near the entrance it
 * uses only the object with id 49477, and in the arena it sets the destination to the arena point.
 * RegionLocator is checked to map instance tiles back to template region 10595.
 */
package bot.tasks.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class WalkToBossTest {
    static final WorldPoint START = new WorldPoint(2998, 3494, 0);
    static final WorldPoint END = new WorldPoint(2922, 5825, 0);

    /**
     * Starts the plug-in and returns only the actions of its first tick.
     */
    static List<String> firstTick(Game game) {
        return game.start().tick();
    }

    @Test
    void walksToTheStartThenTheEndPointAndNotOnceTheBossRegionIsLoaded() {
        Game far = new Game(new WorldPoint(3200, 3200, 0));
        assertEquals(List.of("walk to " + START), firstTick(far));
        assertEquals("Walking to boss", far.task());

        Game near = new Game(START);
        near.world.setMapRegions(START.getRegionID(), 11866);
        assertEquals(List.of("walk to " + END), firstTick(near));

        Game there = new Game(START);
        there.world.setMapRegions(9314);
        assertTrue(firstTick(there).isEmpty());
    }

    @Test
    void usesTheEntranceObjectInItsRegion() {
        Game game = new Game(new WorldPoint(2900, 5830, 0));
        // The other object is nearer (x 2901 against 2905), but only id 49477 is used.
        game.world.getTileObjects().add(new TileObject(1, "Other", new WorldPoint(2901, 5830, 0)));
        game.world.getTileObjects().add(new TileObject(49477, "Entrance", new WorldPoint(2905, 5830, 0)));
        List<String> actions = firstTick(game);
        assertEquals(1, actions.size());
        assertTrue(actions.get(0).startsWith("TileObject Entrance (49477) "));
    }

    @Test
    void inTheArenaWalksToItsPointMappedIntoTheInstance() {
        Game game = Game.fight();
        game.npc(1, "Far", Game.ARENA.dy(-5));
        // With the boss removed and another NPC present, the destination is still the arena point
        // mapped into the instance.
        game.world.getNpcs().remove(game.boss);
        assertTrue(firstTick(game).contains("set destination " + Game.ARENA));
    }

    @Test
    void regionLocatorMapsTheInstanceBackToItsTemplate() {
        Game game = Game.fight();
        RegionLocator locator = game.get(RegionLocator.class);
        // Inside the instance, template region 10595 counts but the arena's own instanced region
        // does not; with the instance off, the arena's real region counts.
        assertTrue(locator.isInRegion(10595));
        assertFalse(locator.isInRegion(Game.ARENA.getRegionID()));
        game.world.setInstance(false, 0, 0);
        assertTrue(locator.isInRegion(Game.ARENA.getRegionID()));
        // Region 10595 has its base at x 41*64 = 2624 and y 99*64 = 6336, so the local point (32,
        // 39) maps to (2656, 6375).
        assertEquals(new WorldPoint(2656, 6375, 0), locator.findNearestWorldPoint(new net.unethicalite.api.coords.RegionPoint(32, 39, 0, 10595)));
    }
}
