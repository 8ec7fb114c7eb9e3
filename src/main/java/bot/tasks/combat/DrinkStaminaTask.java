/*
 * Restores run energy when no stamina boost is active and energy is below 30. It first looks for
 * an inventory item whose name starts with one lookup string, then falls back to an item that has
 * a given action and whose name contains another lookup string. It interacts with the chosen item,
 * sleeps, and returns true; with no match, or with no need to drink, it returns false. The lookup
 * strings are built once in the static initializer from encoded inputs by the three decoder
 * methods.
 */
package bot.tasks.combat;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking Stamina Potion")
public class DrinkStaminaTask extends Task {
    private static int[] ints;
    private static String[] strings;

    private static boolean isNull(final Object o) {
        return o == null;
    }

    // Int constant table used in place of literals
    private static void initIntConstants() {
        ints = new int[7];
        ints[0] = 30;
        ints[1] = 0;
        ints[2] = "   ".length();
        ints[3] = " ".length();
        ints[4] = "  ".length();
        ints[5] = 4;
        ints[6] = 8;
    }

    @Override
    public boolean run() {
        // For example, energy 29 without a boost goes on to drink, while energy 30 returns false.
        if (!Movement.isStaminaBoosted() && !isGreaterOrEqual(Movement.getRunEnergy(), ints[0])) {
            Item item = Inventory.getFirst(candidate -> candidate.getName().startsWith(strings[ints[2]]));
            if (isNull(item)) {
                // The fallback item must match both the action and the name fragment.
                item = Inventory.getFirst(candidate -> (candidate.hasAction(strings[ints[3]]) && candidate.getName().contains(strings[ints[4]]) ? ints[3] : ints[1]) != 0);
                if (isNull(item)) {
                    return ints[1] != 0;
                }
            }
            // The interaction uses strings[0], then sleeps for ints[2], which is 3.
            item.interact(strings[ints[1]]);
            this.sleep(ints[2]);
            return ints[3] != 0;
        }
        return ints[1] != 0;
    }

    // Base64-decodes s, then XORs it with the repeating key s2
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        int n = ints[1];
        final char[] charArray = s2.toCharArray();
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = ints[1]; isLessThan(i, length); ++i) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private static void initStrings() {
        // The array has 4 slots, and the four assignments fill indices 0, 1, 2 and 3 through the
        // int table.
        strings = new String[ints[5]];
        DrinkStaminaTask.strings[ints[1]] = decryptCipher("", "");
        DrinkStaminaTask.strings[ints[3]] = decryptCipher("", "");
        DrinkStaminaTask.strings[ints[4]] = decodeXor("", "");
        DrinkStaminaTask.strings[ints[2]] = des("", "");
    }

    static {
        // This must run first because initStrings indexes the strings array through ints.
        initIntConstants();
        initStrings();
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static String decryptCipher(final String s, final String s2) {
        try {
            // The AES-style key is the digest of s2. Mode ints[4] is 2, which is
            // Cipher.DECRYPT_MODE. Any exception is printed and yields null.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(ints[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String des(final String s, final String s2) {
        try {
            // The digest is cut to 8 bytes (ints[6]) because a DES key takes 8 bytes.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ints[4], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
