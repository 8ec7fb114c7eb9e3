/*
 * Tests the fight tasks on Game.fight(): when they act at all, and their rules for the imbued
 * heart, prayer flicking against projectiles, the potion and food thresholds, and the attack
 * timing after a form change. heartUsed runs one tick and reports whether the carried item 20724
 * was used, which serves as the probe for whether the fight tasks ran.
 */
package bot.tasks.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcChanged;
import org.junit.jupiter.api.Test;

class FightTest {
    static final String BARRAGE = "cast ICE_BARRAGE on ";

    static boolean heartUsed(Game game) {
        return game.tick().stream().anyMatch(a -> a.startsWith("Item Heart (20724) "));
    }

    @Test
    void fightTasksActOnlyInTheInstanceWithTheBossNear() {
        Game game = Game.fight();
        game.world.setRunEnabled(false);
        game.carry(20724, "Heart");
        // Each condition is broken in turn (inside a house, no NPCs, not in an instance); the
        // heart stays unused and run stays off every time.
        game.world.setInsideHouse(true);
        assertFalse(heartUsed(game.start()));
        game.world.setInsideHouse(false);
        game.world.getNpcs().clear();
        assertFalse(heartUsed(game));
        game.world.getNpcs().add(game.boss);
        game.world.setInstance(false, 0, 0);
        assertFalse(heartUsed(game));
        assertFalse(game.world.isRunEnabled());

        // Restoring the instance at offset DX lets the tasks act: the heart is used and run is
        // switched on.
        game.world.setInstance(true, Game.DX, 0);
        assertTrue(heartUsed(game));
        assertTrue(game.world.isRunEnabled(), "run is switched on");
    }

    @Test
    void imbuedHeartIsUsedOnlyWhileItsVarbitIsZero() {
        Game game = Game.fight();
        game.carry(20724, "Heart");
        // Varbit 5361 at 1 blocks the heart; at 0 it is used.
        game.world.getVarbits().put(5361, 1);
        game.settled();
        assertFalse(heartUsed(game));
        game.world.getVarbits().put(5361, 0);
        assertTrue(heartUsed(game));
    }

    @Test
    void projectilePrayerAndAuguryAreFlickedInTheFightAndAllTurnedOffOutside() {
        Game game = Game.fight();
        // With varbit 5452 at 1 and a 2445 projectile 30 cycles out, Protect from Magic and Augury
        // are on; clearing the NPCs turns every prayer off within two ticks.
        game.world.getVarbits().put(5452, 1);
        game.world.getProjectiles().add(new Projectile(2445, 30, null, Game.ARENA.dy(3)));
        game.start().tick();
        assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.AUGURY), game.world.getActivePrayers());

        game.world.getNpcs().clear();
        game.ticks(2);
        assertTrue(game.world.getActivePrayers().isEmpty());
    }

    @Test
    void prayerRules() {
        Game game = Game.fight().start();
        PrayerSwitcher switcher = game.get(PrayerSwitcher.class);
        List<Projectile> projectiles = game.world.getProjectiles();
        projectiles.add(new Projectile(2445, 25, null, Game.ARENA));
        // No projectile past 25 cycles, so the default is Protect from Melee; the 26-cycle 2444
        // projectile then gives Protect from Missiles.
        assertEquals(Prayer.PROTECT_FROM_MELEE, switcher.getPrayerForNearestProjectile(), "25 cycles or fewer: ignored");
        projectiles.add(new Projectile(2444, 26, null, Game.ARENA.dy(1)));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, switcher.getPrayerForNearestProjectile());

        game.world.getVarbits().put(5452, 1);
        // With prayer set to 76 rather than 99, Mystic Might is used in place of Augury.
        game.world.setLevel(Skill.PRAYER, 76, 99);
        game.tick();
        assertEquals(Set.of(Prayer.PROTECT_FROM_MISSILES, Prayer.MYSTIC_MIGHT), game.world.getActivePrayers());
    }

    @Test
    void potionsAndFoodWaitForTheirThresholds() {
        Game game = Game.fight();
        game.config("eatAt", 40);
        game.config("drinkPrayerAt", 10);
        game.carry(1, "Supplies");
        // Each value sits just above its threshold: hitpoints 45 over eat-at 40 and prayer 15 over
        // 10; run energy 30 is enough, and at 10 a stamina boost still blocks the potion.
        game.world.setLevel(Skill.HITPOINTS, 99, 45);
        game.world.setLevel(Skill.PRAYER, 99, 15);
        game.world.setRunEnergy(30);
        game.start();
        assertFalse(game.get(FoodEatingTask.class).run(), "above eat-at: no food");
        assertFalse(game.get(BrewDrinkingTask.class).run(), "above eat-at, no drain: no brew");
        assertFalse(game.get(RestorePrayerTask.class).run(), "above the prayer setting: no potion");
        assertFalse(game.get(DrinkStaminaTask.class).run(), "30 run energy: no stamina");
        game.world.setRunEnergy(10);
        game.world.setStaminaBoosted(true);
        assertFalse(game.get(DrinkStaminaTask.class).run(), "boosted: no stamina");
    }

    @Test
    void attackWaitsFourTicksAfterTheFormChangeThenCasts() {
        Game game = Game.fight().start();
        assertTrue(game.tick().contains(BARRAGE + game.boss));
        game.world.getLocalPlayer().setInteracting(game.boss);
        game.tick();

        // A form change holds the cast for three ticks; the fourth casts, and the next does
        // nothing because the player is already busy.
        game.host.post(new NpcChanged(game.boss));
        for (int tick = 1; tick <= 3; tick++) {
            assertFalse(game.tick().contains(BARRAGE + game.boss), "tick " + tick);
        }
        assertTrue(game.tick().contains(BARRAGE + game.boss));
        assertTrue(game.tick().stream().noneMatch(a -> a.contains(game.boss.toString())), "busy: nothing more");

        // With the magic level set to 93, the cast after the form change is Ice Blitz.
        game.world.setLevel(Skill.MAGIC, 99, 93);
        game.host.post(new NpcChanged(game.boss));
        assertTrue(game.ticks(4).contains("cast ICE_BLITZ on " + game.boss));
    }

    @Test
    void idleAttackCastsWithAStaffWornElseAttacks() {
        // With only the plain weapon worn, the boss is attacked; once staff 6914 is added, Ice
        // Barrage is cast instead.
        Game game = Game.fight().settled();
        assertTrue(game.tick().stream().anyMatch(a -> a.startsWith(game.boss + " ")));
        game.world.getEquipment().add(new Item(6914, "Staff"));
        assertTrue(game.tick().contains(BARRAGE + game.boss));
    }
}
