package bot.tasks.combat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Vars;

/**
 * Picks protection prayers from two projectile ids and locates one region and one NPC.
 */
@Singleton
public class PrayerSwitcher {
    private static final int RANGED_PROJECTILE_ID = 2444;
    private static final int MAGIC_PROJECTILE_ID = 2445;
    private static final int REGION_ID = 10595;
    private static final int NPC_ID = 12208;
    private static String[] npcNames;
    /**
     * A FIFO queue: spawns add at the tail, zero hitsplats on the local player remove from the
     * head, and clearPrayers empties it.
     */
    private final Queue<Prayer> prayerQueue = new LinkedList<Prayer>();
    @Inject
    protected RegionLocator locator;

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned projectileSpawned) {
        int projectileId = projectileSpawned.getProjectile().getId();
        // Projectiles with any other id leave the queue unchanged.
        if (projectileId == MAGIC_PROJECTILE_ID) {
            this.prayerQueue.add(Prayer.PROTECT_FROM_MAGIC);
        } else if (projectileId == RANGED_PROJECTILE_ID) {
            this.prayerQueue.add(Prayer.PROTECT_FROM_MISSILES);
        }
    }

    @Subscribe
    public void onHitsplatApplied(HitsplatApplied hitsplatApplied) {
        if (hitsplatApplied.getActor() != Players.getLocal()) {
            return;
        }
        // A positive hit keeps the queue as it is. Polling an empty queue just returns null.
        if (hitsplatApplied.getHitsplat().getAmount() > 0) {
            return;
        }
        // A zero hitsplat on the local player consumes the oldest queued prayer
        this.prayerQueue.poll();
    }

    public boolean isInRegionWithoutNpc() {
        // True only inside REGION_ID while no NPC with the decrypted name is found.
        return this.locator.isInRegion(REGION_ID) && this.getNearestNpc() == null;
    }

    public int getTrackedBit() {
        return Vars.getBit(6099);
    }

    public boolean isMappedRegionNotCurrent() {
        // True when REGION_ID is in the loaded map but the player is in a different region.
        return !this.locator.isInRegion(REGION_ID) && this.locator.containsMapRegion(REGION_ID);
    }

    public Prayer getPrayerForNearestProjectile() {
        // Only projectiles with more than 25 cycles left count. If none qualify, melee
        // protection is returned.
        Projectile nearest = Projectiles.getNearest(projectile -> projectile.getRemainingCycles() > 25
                && (projectile.getId() == MAGIC_PROJECTILE_ID || projectile.getId() == RANGED_PROJECTILE_ID));
        if (nearest == null) {
            return Prayer.PROTECT_FROM_MELEE;
        }
        if (nearest.getId() == MAGIC_PROJECTILE_ID) {
            return Prayer.PROTECT_FROM_MAGIC;
        }
        return Prayer.PROTECT_FROM_MISSILES;
    }

    public NPC getNearestNpc() {
        // If decryption failed, the name searched for is null.
        return NPCs.getNearest(new String[]{npcNames[0]});
    }

    public int getNoValue() {
        return -1;
    }

    public List<NPC> getNpcsById() {
        return NPCs.getAll(new int[]{NPC_ID});
    }

    public void clearPrayers() {
        this.prayerQueue.clear();
    }

    private static void initNpcNames() {
        npcNames = new String[1];
        PrayerSwitcher.npcNames[0] = PrayerSwitcher.decryptDes("z0hL2MoL9YLsfsEtI0RPqA==", "mMNqc");
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // Uses the first 8 bytes of the MD5 digest as the DES key. Any failure yields null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    static {
        PrayerSwitcher.initNpcNames();
    }
}
