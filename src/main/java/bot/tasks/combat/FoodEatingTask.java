/*
 * On each canExecute call, once current health is at or below config.eatAt(), finds the first
 * inventory item offering the action in strings[1]. It interacts with that item using strings[0]
 * and returns true; otherwise it returns false. Unlike the brew task, it keeps no state between
 * calls.
 */
package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food")
public class FoodEatingTask extends BaseTask {

  @Override
  public boolean canExecute() {
    // Equal health falls through, so at exactly eatAt the task eats. ints[0] is 0, so returning
    // here gives false.
    if (isGreaterThan(Combat.getCurrentHealth(), config.eatAt())) {
      return ints[0] != 0;
    }

    // Matches items by an offered action rather than by name.
    Item first = Inventory.getFirst(item -> item.hasAction(strings[ints[1]]::equals));

    if (isNull(first)) {
      return ints[0] != 0;
    }

    first.interact(strings[ints[0]]);
    return ints[1] != 0;
  }

  private static int[] ints;
  private static boolean isNull(Object value) {
    return value == null;
  }

  private static boolean isGreaterThan(int left, int right) {
    return left > right;
  }

  private static String[] strings;
  private static void initInts() {
    ints = new int[4];
    ints[0] = ((0xc ^ 0x18) & ~(0x3 ^ 0x15));
    ints[1] = " ".length();
    ints[2] = "  ".length();
    // Works out to 0x18 & ~0x10 = 8, the DES key length in bytes. ints[0] is 0 because 0x14 &
    // ~0x16 = 0.
    ints[3] = (0x4e ^ 0x41 ^ (0xd ^ 0x1a)) & ~(0x5c ^ 0x43 ^ (0xd ^ 0x2));
  }

  private static void initStrings() {
    // Both slots are decoded with the same truncated-key DES helper, so ints must be filled first.
    strings = new String[ints[2]];
    strings[ints[0]] = decryptDesKeyed("", "");
    strings[ints[1]] = decryptDesKeyed("", "");
  }

  private static String decryptDesKeyed(String strToDecrypt, String secret) {
    try {
      SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), ints[3]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      // ints[2] is 2, the value of Cipher.DECRYPT_MODE. Failures are printed and yield null.
      cipher.init(ints[2], key);
      return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  static {
    initInts();
    initStrings();
  }
}
