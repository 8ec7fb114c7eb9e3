package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.whisperer.SquireWhisperer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(name = "Withdrawing items")
public class WithdrawItems extends BankTask {

    @Inject
    private SquireWhisperer whisperer;

    // Encoded text table, decoded once when the class loads.
    private static final String[] STRINGS;

    static {
        STRINGS = new String[3];
        STRINGS[0] = decryptCipher("", "");
        STRINGS[1] = decryptXor("", "");
        STRINGS[2] = decryptCipher("",
                "");
    }

    private CompletableFuture<Boolean> pendingWithdraw = null;
    private int retries;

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
    public boolean executeStep() {
        if (!this.isNearBank()) {
            return false;
        }

        BankLoadout loadout = getBankLoadout();
        if (loadout == null) {
            Log.error(STRINGS[0]);
            return false;
        }

        Log.info(STRINGS[1], loadout.needsToBank());
        if (!loadout.needsToBank()) {
            bankingFlag.setEnabled(false);
            return false;
        }

        if (!BankLoadouts.withdrawWithRetries(loadout, 5)) {
            Log.info(STRINGS[2]);
            this.sleep(5);
            return false;
        }

        return false;
    }
}
