/*
 * Decides on each canExecute call whether to drink from the inventory, using a state field that
 * persists between calls. Low health sets BREWING, and full health with strength below its base
 * level sets RESTORING. A RESTORING state where neither condition holds falls back to NONE. In any
 * state but NONE, it takes the first inventory item whose name contains that state's search
 * string, interacts with it and returns true; otherwise it returns false. The static initializer
 * fills ints before strings, because the string slots and the decoders index through ints.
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
import net.runelite.api.Skill;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking brews", priority = 25)
public class BrewDrinkingTask extends BaseTask {

  /**
   * Persists between calls, and only a RESTORING state is reset to NONE, so BREWING stays set
   * after health recovers. For example, with eatAt 50, health 40 and then 60 with some health
   * still missing, the task keeps drinking.
   */
  private BrewState state = BrewState.NONE;

  @Override
  public boolean canExecute() {
    if (isLessThan(Combat.getCurrentHealth(), config.eatAt())) {
      state = BrewState.BREWING;
    } else if (isNotPositive(Combat.getMissingHealth()) && isGreaterThan(Skills.getLevel(Skill.STRENGTH), Skills.getBoostedLevel(Skill.STRENGTH))) {
      state = BrewState.RESTORING;
    } else if (isSame(state, BrewState.RESTORING)) {
      state = BrewState.NONE;
    }

    if (isSame(state, BrewState.NONE)) {
      // ints[0] is 0, so this returns false.
      return ints[0] != 0;
    }

    Item first = Inventory.getFirst(item -> {
      String name = item.getName();
      // BREWING searches item names for strings[1], and RESTORING searches for strings[2].
      return name.contains(isSame(state, BrewState.BREWING) ? strings[ints[1]] : strings[ints[2]]);
    });

    if (isNull(first)) {
      return ints[0] != 0;
    }

    // Interacts using the action held in strings[0], then returns true because ints[1] is 1.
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

  private static boolean isNotPositive(int value) {
    return value <= 0;
  }

  private static boolean isLessThan(int left, int right) {
    return left < right;
  }

  private static boolean isSame(Object left, Object right) {
    return left == right;
  }

  private static String[] strings;
  private static void initInts() {
    ints = new int[5];
    // Evaluates to 0 because 0xa6 ^ 0xb4 and 0x1e ^ 0xc are both 0x12; the remaining slots hold 1,
    // 2, 3 and 8.
    ints[0] = ((0xa6 ^ 0xb4) & ~(0x1e ^ 0xc));
    ints[1] = " ".length();
    ints[2] = "  ".length();
    ints[3] = "   ".length();
    ints[4] = (0x32 ^ 0x3a);
  }

  private static void initStrings() {
    // Three slots, indexed 0 to 2 through ints[0..2], so initInts must have run first.
    strings = new String[ints[3]];
    strings[ints[0]] = decryptDesKeyed("", "");
    strings[ints[1]] = decryptDesBlankKey("", "");
    strings[ints[2]] = decodeXorBase64("", "");
  }

  private static String decryptDesKeyed(String strToDecrypt, String secret) {
    try {
      // Hashes the secret and truncates the digest to ints[4] = 8 bytes as a DES key, then
      // decrypts the Base64 input. ints[2] is 2, the value of Cipher.DECRYPT_MODE. Any exception
      // is printed and null is returned.
      SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), ints[4]), "DES");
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
      // Uses the whole digest as the key with no truncation, and handles failures the same way as
      // decryptDesKeyed.
      SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(ints[2], key);
      return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  // Base64-decodes the input, then XORs each char with the repeating key
  private static String decodeXorBase64(String encrypted, String key) {
    encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder sb = new StringBuilder();
    char[] keyChars = key.toCharArray();
    // The key index starts at ints[0], which is 0, and wraps with modulo over the key length.
    int i = ints[0];
    for (char c : encrypted.toCharArray()) {
      sb.append((char) (c ^ keyChars[i % keyChars.length]));
      i++;
    }
    return String.valueOf(sb);
  }

  static {
    // Order matters because initStrings and every decoder read ints.
    initInts();
    initStrings();
  }
}
