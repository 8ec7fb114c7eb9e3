package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Taking loot", priority = 10, blocking = true)
public class LootTask extends BaseTask
{
	private static int[] constants;
	private static final int maxLootValue;
	private static String[] strings;
	@Override
	public boolean canExecute()
	{
		return constants[0] != 0;
	}
	@Override
	public boolean run()
	{
		if (!prayerSwitcher.isInRegionWithoutNpc()) {
			return constants[0] != 0;
		}
		List<TileItem> items = TileItems.getAll(i -> {
			int n;
			if (i.isTradable()
				&& isLessOrEqual(Prices.getItemPrice(i.getId()) * i.getQuantity(), maxLootValue)
				&& !i.getName().toLowerCase().contains(strings[constants[9]])
				&& !i.getName().toLowerCase().contains(strings[constants[10]])
				|| !Reachable.isInteractable(i)) {
				n = constants[0];
			}
			else {
				n = constants[1];
				if ((69 + 122 - 46 + 46 ^ 128 + 51 - 154 + 162) == " ".length()) {
					return ((157 + 75 - 141 + 132 ^ 13 + 40 - -93 + 46) & (0x67 ^ 0x9 ^ (0xB4 ^ 0xC5)
																											 ^ -" ".length())
							& ((0x1C ^ 0x45 ^ (0x51 ^ 0x49)) & (97 + 46 - 49 + 38 ^ 108 + 102 - 150
									+ 137 ^ -" ".length()) ^ -" ".length()) & 1)
						   != 0;
				}
			}
			return (n & 1) != 0;
		});
		if (items.isEmpty()) {
			return constants[0] != 0;
		}
		TileItem item = items.stream()
				.max(Comparator.comparingInt(value -> !value.isTradable()
													  ? constants[7]
													  : Prices.getItemPrice(value.getId()) * value.getQuantity()))
				.orElse(null);
		if (!item.getName().toLowerCase().contains(strings[constants[0]])
				&& !item.getName().toLowerCase().contains(strings[constants[1]])
				|| !isInventoryNearlyFull(constants[2])) {
			if (isInventoryNearlyFull(constants[1])) {
				Item dropItem = Inventory.getFirst(invItem -> invItem.hasAction(new String[] { strings[constants[4]] })
						&& (invItem.getName().toLowerCase().contains(strings[constants[5]])
							|| invItem.getName().toLowerCase().contains(strings[constants[6]])));
				if (isNotNull(dropItem)) {
					dropItem.interact(strings[constants[2]]);
				}
			}
			item.interact(strings[constants[3]]);
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}
	private boolean isInventoryNearlyFull(int freeSpaceToLeave)
	{
		int n;
		if (isLessOrEqual(Inventory.getFreeSlots(), freeSpaceToLeave)) {
			n = constants[1];
		}
		else {
			n = constants[0];
		}
		return (n & 1) != 0;
	}
	static {
		initConstants();
		initStrings();
		maxLootValue = constants[8];
	}
	private static void initStrings()
	{
		strings = new String[constants[11]];
		strings[constants[0]] = decryptWithCipher(
				"",
				"");
		strings[constants[1]] = decryptXor(
				"",
				"");
		strings[constants[2]] = decryptDes(
				"",
				"");
		strings[constants[3]] = decryptDes(
				"",
				"");
		strings[constants[4]] = decryptWithCipher(
				"",
				"");
		strings[constants[5]] = decryptDes(
				"",
				"");
		strings[constants[6]] = decryptWithCipher(
				"",
				"");
		strings[constants[9]] = decryptWithCipher(
				"",
				"");
		strings[constants[10]] = decryptWithCipher(
				"",
				"");
	}
	private static void initConstants()
	{
		(constants = new int[12])[0] = (0x41 ^ 0x11 ^ (0x59 ^ 0x1A)) & (0x42 ^ 0x45
																												  ^ (
																														  0x8C ^ 0x98) ^ -" ".length());
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 0xC4 ^ 0xB5 ^ (0xB7 ^ 0xC2);
		constants[5] = 0x4E ^ 0x7A ^ (0x21 ^ 0x10);
		constants[6] = 0x2C ^ 0x2A;
		constants[7] = ~0 & 0x7FFFFFFF;
		constants[8] = ~0x4C53 & 0x5FDB;
		constants[9] = 0x74 ^ 0x73;
		constants[10] = 0x1C ^ 0x47 ^ (0x29 ^ 0x7A);
		constants[11] = 0 ^ 9;
	}
	private static boolean isNotNull(Object o)
	{
		return o != null;
	}
	private static boolean isLess(int n, int n2)
	{
		return n < n2;
	}
	private static boolean isLessOrEqual(int n, int n2)
	{
		return n <= n2;
	}
	private static String decryptDes(String encrypted, String secret)
	{
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
					constants[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], key);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	private static String decryptWithCipher(String encrypted, String secret)
	{
		try {
			SecretKeySpec key = new SecretKeySpec(
					MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], key);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	// Base64-decodes the input and XORs it character by character with the repeating key
	private static String decryptXor(String encrypted, String key)
	{
		final String s = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)),
									StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = key.toCharArray();
		int n = constants[0];
		final char[] charArray2;
		for (int length = (charArray2 = s.toCharArray()).length, i = constants[0]; isLess(i, length); ++i) {
			final char c = charArray2[i];
			sb.append((char) (c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}
}
