package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Walking to boss")
public class WalkToBoss extends BankTask {
    private static final int varBitId = 15139;
    private static final int entranceRegionId = 11611;
    private static final int bossRegionId = 10595;
    private static final int noWalkRegionId = 9314;
    private static final int bossRegionNorthId = 10596;
    private static final int stairsRegionId = 12344;
    private static final int doorRegionId = 10340;
    private static final int nearEndRegionId = 11866;

    private static final int entranceObjectId = 49477;
    private static final int stairsObjectId = 26645;
    private static final int doorObjectId = 49479;

    private static final WorldPoint startPoint = new WorldPoint(2998, 3494, 0);
    private static final WorldPoint endPoint = new WorldPoint(2922, 5825, 0);
    private static final RegionPoint bossRegion = new RegionPoint(32, 39, 0, bossRegionId);

    // Encoded text table, decoded once when the class loads.
    private static final String[] STRINGS;

    static {
        STRINGS = new String[8];
        STRINGS[0] = decryptDes("", "");
        STRINGS[1] = decryptXor("", "");
        STRINGS[2] = decryptXor("", "");
        STRINGS[3] = decryptCipher("", "");
        STRINGS[4] = decryptXor("", "");
        STRINGS[5] = decryptCipher("", "");
        STRINGS[6] = decryptXor("", "");
        STRINGS[7] = decryptDes("", "");
    }

    private static String decryptDes(String encoded, String keyText) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(keyText.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String encoded, String keyText) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs it with the repeating key.
    private static String decryptXor(String encoded, String keyText) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = keyText.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    @Override
    public boolean run() {
        return bankingFlag.isEnabled() ? false : this.executeStep();
    }

    @Override
    protected boolean executeStep() {
        if (locator.containsMapRegion(noWalkRegionId)) {
            return false;
        }

        Navigation.moveTo(Navigation.getTarget());
        if (locator.isInRegion(entranceRegionId)) {
            TileObject entrance = TileObjects.getNearest(entranceObjectId);

            if (entrance != null) {
                entrance.interact(STRINGS[0]);
                return true;
            }
        }

        if (locator.isInRegion(doorRegionId)) {
            if (Dialog.isOpen() && Dialog.hasOption(STRINGS[1])) {
                Dialog.chooseOption(STRINGS[2]);
                return true;
            }

            TileObject door = TileObjects.getNearest(doorObjectId);
            if (door != null) {
                door.interact(STRINGS[3]);
                return true;
            }
        }

        if (!locator.isInRegion(bossRegionNorthId) && !locator.isInRegion(bossRegionId)) {
            if (Inventory.contains(STRINGS[4])
                    && (Vars.getBit(varBitId) == 1)) {
                if (Dialog.isOpen() && Dialog.isViewingOptions()) {
                    Dialog.chooseOption(4);
                }
                Inventory.getFirst(STRINGS[5]).interact(STRINGS[6]);
                return true;
            }

            if (locator.isInRegion(stairsRegionId)) {
                TileObject downStairs = TileObjects.getNearest(stairsObjectId);
                if (downStairs != null) {
                    downStairs.interact(STRINGS[7]);
                    return true;
                }
            }

            if (!startPoint.isInScene(client)
                    && !locator.containsMapRegion(nearEndRegionId)) {
                Movement.walkTo(startPoint);
                return true;
            }

            Movement.walkTo(endPoint);
            return true;
        }

        Movement.setDestination(locator.findNearestWorldPoint(bossRegion));
        return true;
    }
}
