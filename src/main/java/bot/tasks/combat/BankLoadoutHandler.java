package bot.tasks.combat;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.whisperer.config.SquireWhispererConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.game.ItemVariationMapping;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

/**
 * Reads the equipment setup chosen in config and interacts with inventory items matching any
 * variation of those ids.
 */
@Singleton
public class BankLoadoutHandler {
    /**
     * Set once by the static initializer and must hold three entries, since indexes 0 to 2 are
     * read when interacting. A slot whose decryption failed holds null and then matches no action.
     */
    private static String[] actions;
    private final SquireWhispererConfig config;

    public int[] getLoadoutIds() {
        BankLoadout loadout = (BankLoadout) this.config.bankLoadout().selected(BankLoadout.class);
        // With no loadout selected, an empty array is returned rather than null.
        if (loadout == null) {
            return new int[0];
        }
        return loadout.getEquipmentSetup().getIds();
    }

    public boolean isEquipped(int[] ids) {
        return Equipment.containsAllOf(ids);
    }

    public boolean interactWithInventoryVariants(int[] ids) {
        ArrayList<Item> items = new ArrayList<Item>();
        int count = ids.length;
        int index = 0;
        while (index < count) {
            int id = ids[index];
            // The variation list is rebuilt for each inventory item tested. Ids that share a
            // variation group add the same item more than once, and those repeats count toward the
            // limit of seven.
            List<Item> matching = Inventory.getAll(item -> this.getVariationIds(id).contains(item.getId()));
            items.addAll(matching);
            ++index;
        }
        // False means nothing matched and no interaction was attempted.
        if (items.isEmpty()) {
            return false;
        }
        // At most seven matching items are interacted with
        int interacted = 0;
        while (interacted < Math.min(items.size(), 7)) {
            items.get(interacted).interact(action -> action != null
                    && (action.equals(actions[0]) || action.equals(actions[1]) || action.equals(actions[2])));
            ++interacted;
        }
        // True once any interaction was attempted, whatever its outcome.
        return true;
    }

    public List<Integer> getVariationIds(int itemId) {
        return new ArrayList<Integer>(ItemVariationMapping.getVariations(itemId));
    }

    // Base64-decodes the text and XORs it with the repeated key
    private static String decryptXor(String encoded, String key) {
        // The decoded bytes become UTF-8 chars first, so the XOR is applied per char, not per
        // byte.
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray()) {
            // The key index wraps: with a 5-char key, the sixth char uses key char 0 again.
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            // The key is the 16-byte MD5 of the key text. Any failure prints the trace and returns
            // null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // DES takes an 8-byte key, so only the first 8 bytes of the MD5 digest are used.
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

    @Inject
    public BankLoadoutHandler(SquireWhispererConfig config) {
        this.config = config;
    }

    /**
     * Runs once at class load. The order of the slots must match the three comparisons in
     * interactWithInventoryVariants.
     */
    private static void initActions() {
        actions = new String[3];
        BankLoadoutHandler.actions[0] = BankLoadoutHandler.decryptDes("zdkS2m6BmRs=", "PCKmJ");
        BankLoadoutHandler.actions[1] = BankLoadoutHandler.decryptXor("Mi4kOw==", "eKEIE");
        BankLoadoutHandler.actions[2] = BankLoadoutHandler.decryptBlowfish("SPvn7244/gE=", "NSaOU");
    }

    static {
        initActions();
    }
}
