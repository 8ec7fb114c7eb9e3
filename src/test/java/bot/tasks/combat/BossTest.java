/*
 * Tests the boss-fight movement and targeting on Game.fight(), where the player stands on the
 * arena point P with the boss ten tiles north. Events are posted through the host, and each tick's
 * actions are compared with destinations built from offsets of P. The tests cover dodging
 * tentacles, leaving melee range, the realm key and orbs, attacking ghosts, hiding behind pillars,
 * and holding off looting.
 */
package bot.tasks.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.Test;

class BossTest {
    static final WorldPoint P = Game.ARENA;

    /**
     * Formats the action the client records when a destination is set.
     */
    static String to(WorldPoint tile) {
        return "set destination " + tile;
    }

    @Test
    void tentacleSpawnStepsAKnightsMoveFarthestFromTheBossWithinNine() {
        Game game = Game.fight();
        NPC tentacle = game.npc(12208, "Tentacle", P.dx(-5));
        // (2, 1) and (-2, 1) mirror each other around P; blocking (2, 1) makes the dodge pick (-2,
        // 1).
        game.world.getBlocked().add(P.dx(2).dy(1));
        game.settled();
        game.host.post(new NpcSpawned(tentacle));
        assertEquals(List.of(to(P.dx(-2).dy(1))), game.tick());

        // Once the tentacle is gone from the NPC list, a spawn event for it causes no dodge and
        // leaves dodging off.
        game.world.getNpcs().remove(tentacle);
        game.host.post(new NpcSpawned(tentacle));
        assertFalse(game.tick().contains(to(P.dx(2).dy(1))));
        assertFalse(game.get(TentacleDodger.class).isDodging());
    }

    @Test
    void meleeRangeIsLeftForTheFarthestReachableTileOutOfReach() {
        Game game = Game.fight();
        game.boss.setWorldLocation(P.dy(7));
        // With the boss seven tiles north and both rows south of P blocked from x -2 to 2, the
        // expected way out is (-2, 1).
        for (int x = -2; x <= 2; x++) {
            game.world.getBlocked().addAll(List.of(P.dx(x).dy(-1), P.dx(x).dy(-2)));
        }
        assertTrue(game.start().tick().contains(to(P.dx(-2).dy(1))));

        Game other = Game.fight();
        // Form 12206 four tiles north must produce no destination other than P itself.
        other.world.getNpcs().set(0, new NPC(12206, Game.bossName(), P.dy(4)));
        assertFalse(other.start().tick().stream().anyMatch(a -> a.startsWith("set destination") && !a.equals(to(P))),
                "another form's area is widened by 2 only");
    }

    @Test
    void realmItemIsUsedOnlyOutsideTheRealm() {
        Game game = Game.fight();
        game.carry(28356, "Key");
        // With varbit 6099 at 1 the key is not used; once it is set to 0 it is.
        game.world.getVarbits().put(6099, 1);
        game.settled();
        assertTrue(game.tick().stream().noneMatch(a -> a.startsWith("Item Key")));
        game.world.getVarbits().put(6099, 0);
        assertTrue(game.tick().stream().anyMatch(a -> a.startsWith("Item Key (28356) ")));
    }

    @Test
    void inTheRealmWalksOntoTheOrbFarthestFromTheBossOrNextToTheNearest() {
        Game game = Game.fight();
        game.world.getVarbits().put(6099, 1);
        game.world.getTileObjects().add(new TileObject(47573, "Orb", P.dx(1).dy(1)));
        // Of the orbs at (1, 1) and (-2, -2), the one at (-2, -2) is farther from the boss at (0,
        // 10) and is chosen.
        game.world.getTileObjects().add(new TileObject(47573, "Orb", P.dx(-2).dy(-2)));
        assertEquals(List.of(to(P.dx(-2).dy(-2))), game.settled().tick());

        game.world.getLocalPlayer().setWorldLocation(P);
        // Clearing the destination lets the next walk be recorded; a lone orb at (6, 0) yields (2,
        // 0) rather than the orb's own tile.
        game.world.setDestination(null);
        game.world.getTileObjects().clear();
        game.world.getTileObjects().add(new TileObject(47573, "Orb", P.dx(6)));
        assertEquals(List.of(to(P.dx(2))), game.tick());
    }

    @Test
    void ghostsNotYetHitAreAttackedAndProjectilesMarkTheHitOnes() {
        Game game = Game.fight();
        NPC near = game.npc(12212, "Near", P.dy(2));
        NPC far = game.npc(12212, "Far", P.dy(-5));
        // An empty overhead text marks a ghost that has not been hit yet.
        near.setOverheadText("");
        far.setOverheadText("");
        game.settled();
        assertEquals(1, game.tick().stream().filter(a -> a.startsWith(near + " ")).count());
        // A projectile from the near ghost marks it as hit, so with a staff worn only the far
        // ghost is barraged.
        game.host.post(new ProjectileSpawned(new Projectile(1, 30, near, P)));
        game.world.getEquipment().add(new Item(6914, "Staff"));
        assertEquals(List.of("cast ICE_BARRAGE on " + far), game.tick());

        Game unarmed = Game.fight();
        unarmed.world.getEquipment().clear();
        NPC ghost = unarmed.npc(12212, "Ghost", P.dy(2));
        ghost.setOverheadText("");
        assertEquals(1, unarmed.settled().tick().stream().filter(a -> a.startsWith(ghost + " ")).count(),
                "with no weapon worn the ghosts are still attacked");
    }

    @Test
    void hidesNorthOfTheWeakestPillarAndMovesOnAfterTheScreech() {
        Game game = Game.fight();
        NPC weak = game.npc(12209, "Pillar", P.dx(-6));
        NPC mid = game.npc(12209, "Pillar", P.dx(6));
        game.npc(12209, "Pillar", P.dy(-6)).setHealthRatio(90);
        NPC dead = game.npc(12209, "Pillar", P.dx(3));
        weak.setHealthRatio(30);
        mid.setHealthRatio(60);
        // The dead pillar has the lowest ratio, 10, but is skipped, so the weakest live pillar
        // (30) is chosen and the player hides two tiles north of it.
        dead.setHealthRatio(10);
        dead.setDead(true);
        assertEquals(List.of(to(weak.getWorldLocation().dy(2))), game.settled().tick());

        // After graphics object 2451 the next weakest pillar (60) is used for one tick, then the
        // weakest again.
        game.host.post(new GraphicsObjectCreated(new GraphicsObject(2451)));
        assertEquals(List.of(to(mid.getWorldLocation().dy(2))), game.tick());
        assertEquals(List.of(to(weak.getWorldLocation().dy(2))), game.tick());
    }

    @Test
    void nothingIsLootedWhileTheBossStands() {
        Game game = Game.fight();
        game.world.getTileItems().add(new TileItem(995, "Coins", 1, false, P.dx(1)));
        // The loot task declines while the boss is in the NPC list, even with coins on the ground.
        assertFalse(game.start().get(LootTask.class).run());
    }
}
