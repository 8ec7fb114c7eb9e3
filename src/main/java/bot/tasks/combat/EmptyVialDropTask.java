/*
 * Finds, on each run call, the first inventory item matching the name in strings[0], interacts
 * with it using the action in strings[1] and returns true. It returns false when no item matches.
 * Static initialization fills ints, then decodes both strings with DES helpers that also read
 * ints.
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

@TaskDesc(name = "Dropping empty vials", priority = 15)
public class EmptyVialDropTask extends Task {

  @Override
  public boolean run() {
    Item first = Inventory.getFirst(strings[ints[1]]);

    if (isNull(first)) {
      // ints[1] is 0, so a missing item gives false.
      return ints[1] != 0;
    }

    first.interact(strings[ints[0]]);
    // ints[0] is 1, so acting on an item gives true.
    return ints[0] != 0;
  }

  private static int[] ints;
  private static boolean isNull(Object value) {
    return value == null;
  }

  private static String[] strings;
  private static void initInts() {
    ints = new int[4];
    ints[0] = " ".length();
    // 0x1d ^ 0xf and 0xce ^ 0xdc are both 0x12, so this evaluates to 0.
    ints[1] = ((0x1d ^ 0xf) & ~(0xce ^ 0xdc));
    ints[2] = "  ".length();
    ints[3] = (0x4d ^ 0x45);
  }

  private static void initStrings() {
    // ints[2] gives 2 slots, so initInts must already have run.
    strings = new String[ints[2]];
    strings[ints[1]] = decryptDesKeyed("", "");
    strings[ints[0]] = decryptDesBlankKey("", "");
  }

  private static String decryptDesKeyed(String strToDecrypt, String secret) {
    try {
      // The digest is cut to ints[3] = 8 bytes to form a DES key, and ints[2] = 2 is
      // Cipher.DECRYPT_MODE. Failures are printed and yield null.
      SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), ints[3]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(ints[2], key);
      return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static String decryptDesBlankKey(String strToDecrypt, String secret) {
    try {
      // Uses the whole digest as the key, with the same decrypt mode and the same null result on
      // failure.
      SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(ints[2], key);
      return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  static {
    // Must run before initStrings, whose slot indexes and decoders depend on ints.
    initInts();
    initStrings();
  }
}
