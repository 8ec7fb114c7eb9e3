package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Restoring prayer", priority = 50)
public class RestorePrayerTask extends BaseTask {
    private static int[] constants;
    private static String[] strings;
    
    static {
        RestorePrayerTask.initConstants();
        RestorePrayerTask.initStrings();
    }
    
    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }
    
    private static boolean isLess(int n, int n2) {
        return n < n2;
    }
    
    private static String decryptDes(String encryptedMessage, String secretKey) {
        try {
            // The key is the digest of the secret, cut to the 8 bytes DES needs
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), RestorePrayerTask.constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(RestorePrayerTask.constants[3], secretKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    private static String decryptBlowfish(String encryptedMessage, String secretKey) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(RestorePrayerTask.constants[3], secretKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    private static boolean isNull(Object object) {
        return object == null;
    }
    
    @Override
    public boolean canExecute() {
        if (RestorePrayerTask.isGreater(Prayers.getPoints(), this.config.drinkPrayerAt())) {
            return RestorePrayerTask.constants[0] != 0;
        }
        Item potion = Inventory.getFirst(item -> {
            int n;
            String[] arrstring0 = new String[" ".length()];
            arrstring0[RestorePrayerTask.constants[0]] = RestorePrayerTask.strings[0 ^ 0x1];
            if (item.hasAction(arrstring0) && (item.getName().toLowerCase().contains(RestorePrayerTask.strings[0x49 ^ 0x4B]) || item.getName().toLowerCase().contains(RestorePrayerTask.strings[3]))) {
                n = RestorePrayerTask.constants[2];
            } else {
                n = RestorePrayerTask.constants[0];
            }
            return (n & " ".length()) != 0;
        });
        if (RestorePrayerTask.isNull(potion)) {
            return RestorePrayerTask.constants[0] != 0;
        }
        potion.interact(RestorePrayerTask.strings[0]);
        this.sleep(RestorePrayerTask.constants[1]);
        return RestorePrayerTask.constants[2] != 0;
    }
    
    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = RestorePrayerTask.constants[0];
        char[] arrc = encoded.toCharArray();
        int n = arrc.length;
        int n2 = RestorePrayerTask.constants[0];
        while (RestorePrayerTask.isLess(n2, n)) {
            char c = arrc[n2];
            sb.append((char)(c ^ keyChars[j % keyChars.length]));
            ++j;
            ++n2;
        }
        return String.valueOf(sb);
    }
    
    private static void initConstants() {
        RestorePrayerTask.constants = new int[6];
        RestorePrayerTask.constants[0] = (0xFC ^ 0xB7 ^ "  ".length()) & (0xE9 ^ 0x85 ^ (8 ^ 0x2D) ^ -" ".length());
        RestorePrayerTask.constants[1] = 0xB1 ^ 0x84 ^ (0x98 ^ 0xA9);
        RestorePrayerTask.constants[2] = " ".length();
        RestorePrayerTask.constants[3] = "  ".length();
        RestorePrayerTask.constants[4] = "   ".length();
        RestorePrayerTask.constants[5] = 0xA9 ^ 0xA1;
    }
    
    private static void initStrings() {
        RestorePrayerTask.strings = new String[" ".length() << "  ".length()];
        RestorePrayerTask.strings[0 ^ 0x0] = RestorePrayerTask.xorDecode("", "");
        RestorePrayerTask.strings[" ".length()] = RestorePrayerTask.decryptDes("", "");
        RestorePrayerTask.strings["  ".length()] = RestorePrayerTask.decryptBlowfish("", "NfsyI");
        RestorePrayerTask.strings["   ".length()] = RestorePrayerTask.xorDecode("", "");
    }
    
}
