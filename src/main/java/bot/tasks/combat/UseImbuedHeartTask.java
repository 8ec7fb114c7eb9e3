package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
		name = "Using imbued heart"
)
public class UseImbuedHeartTask extends BaseTask
{

	private static final int[] constants2;
	private static String[] decodedStrings;

	static
	{
		// Initialize constants array: [2, 0, 20724, 1, 27641, 5361]
		constants2 = new int[6];
		constants2[0] = "  ".length();          // = 2
		constants2[1] = (0x56 ^ 0x52) & ~(0x60 ^ 0x64);       // = 0
		constants2[2] = ~0x2d09 & 0x7dfd;      // = 20724 (item id)
		constants2[3] = " ".length();          // = 1
		constants2[4] = -" ".length() & (~0x1400 & 0x7ff9); // = 27641 (item id)
		constants2[5] = -(~0x510 & 0x4719) & (~0x2102 & 0x77fb); // = 5361 (varbit id)

		initStrings();
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isPositive(int a)
	{
		return a > 0;
	}

	private static void initStrings()
	{
		String encrypted = "";
		String key = "";

		decodedStrings = new String[constants2[3]];   // size = 1
		decodedStrings[constants2[1]] = decryptString(encrypted, key); // index 0
	}

	private static String decryptString(String encrypted, String key)
	{
		try
		{
			// Derive the Blowfish key from the digest of the key string
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");

			Cipher cipher = Cipher.getInstance("Blowfish");
			// constants2[0] is 2, the value of Cipher.DECRYPT_MODE
			cipher.init(constants2[0], secretKey); 

			byte[] encryptedBytes = encrypted.getBytes(StandardCharsets.UTF_8);
			byte[] decodedBytes = Base64.getDecoder().decode(encryptedBytes);
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean canExecute()
	{
		Item imbuedHeart = Inventory.getFirst(constants2[2], constants2[4]);
		if (isNull(imbuedHeart))
		{
			return constants2[1] != 0;   // false
		}

		if (isPositive(Vars.getBit(constants2[5])))
		{
			return constants2[1] != 0;
		}

		imbuedHeart.interact(decodedStrings[constants2[1]]);
		return constants2[3] != 0;   // true
	}
}
