package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Entering Realm",
	priority = 100
)
public class EnterRealmTask extends BaseTask {

	private static final int[] constants3;
	private static String[] decodedStrings;
	private static final int sentinelValue;   // = 28356, same as constants3[2]

	static {
		// Initialize constants
		constants3 = new int[3];
		constants3[0] = " ".length();               // index 0 = 1
		constants3[1] = (0xdc ^ 0x8e) & ~(0x43 ^ 0x11); // index 1 = 0
		constants3[2] = ~0x110 & 0x6fd4;            // index 2 = 28356 (item id)

		// Initialize strings
		initStrings();

		sentinelValue = constants3[2];
	}

	private static void initStrings() {
		String encrypted = "";
		String key = "";

		decodedStrings = new String[constants3[0]];  // size = 1
		decodedStrings[constants3[1]] = decryptString(encrypted, key); // index 0
	}

	// XOR decryption of a Base64 string with a repeating key
	private static String decryptString(String base64, String key) {
		String decoded = new String(
			Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8
		);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants3[1]; // 0

		char[] encryptedChars = decoded.toCharArray();
		int len = encryptedChars.length;
		for (int i = constants3[1]; isLessThan(i, len); i++, keyIndex++) {
			result.append((char) (encryptedChars[i] ^ keyChars[keyIndex % keyChars.length]));
		}
		return String.valueOf(result);
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	@Override
	public boolean canExecute() {
		Item item = Inventory.getFirst(constants3[2]);
		if (isNull(item)) {
			return constants3[1] != 0;   // false
		}
		if (prayerSwitcher.getTrackedBit() != 0) {
			return constants3[1] != 0;   // false
		}
		item.interact(decodedStrings[constants3[1]]);
		return constants3[0] != 0;   // true
	}
}
