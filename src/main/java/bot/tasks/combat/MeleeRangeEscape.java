package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Moving out of melee range", priority = 50, blocking = true, register = true)
public class MeleeRangeEscape extends BaseTask
{
	private static String[] strings;

	private int     cooldown;
	private static final int meleeRange;

	private static int[] constants;

	static {
		initConstants();
		initStrings();
		meleeRange = constants[4];
	}

	@Override
	public boolean canExecute()
	{
		if (prayerSwitcher.isMappedRegionNotCurrent()) {
			return constants[0] != 0;
		}

		if (isPositive(cooldown)) {
			cooldown -= constants[1];
			return constants[0] != 0;
		}

		NPC npc = prayerSwitcher.getNearestNpc();
		WorldArea area = npc.getWorldArea();
		WorldArea safeZone = area.offset(isEqual(npc.getId(), constants[2]) ? constants[3] : constants[4]);

		// Nothing to do while the player is already out of melee distance and outside the NPC's area
		int n = !safeZone.isInMeleeDistance(Players.getLocal().getWorldArea())
			&& !safeZone.contains(Players.getLocal().getWorldLocation())
			? constants[0]
			: constants[1];

		if (isZero(n)) {
			return constants[0] != 0;
		}

		WorldPoint target = Players.getLocal()
				.getWorldLocation()
				.createWorldArea(constants[4])
				.toWorldPointList()
				.stream()
				.filter(p -> (!safeZone.isInMeleeDistance(p) ? constants[1] : constants[0]) != 0)
				.filter(Reachable::isWalkable)
				.max(Comparator.comparingInt(o -> o.distanceTo2D(safeZone.getCenter())))
				.orElse(null);

		if (isNull(target)) {
			return constants[0] != 0;
		}

		Movement.setDestination(target);
		return constants[1] != 0;
	}

	@Subscribe
	public void onChatMessage(ChatMessage msg)
	{
		if (msg.getMessage().contains(strings[constants[0]])) {
			cooldown = constants[5];
		}
	}

	private static void initStrings()
	{
		strings = new String[constants[1]];
		strings[constants[0]] = decryptBlowfish(
				"",
				"");
	}

	private static void initConstants()
	{
		(constants = new int[6])[0] = (0x32 ^ 0x25) & ~(0x4F ^ 0x58);
		constants[1] = " ".length();
		constants[2] = -(0x60 ^ 0x73) & (~0x4000 & 0x6FBF);
		constants[3] = 115 + 80 - 27 + 21 ^ 184 + 40 - 110 + 73;
		constants[4] = "  ".length();
		constants[5] = 3 ^ 0xB ^ (0x3B ^ 0x36);
	}

	private static String decryptBlowfish(String encrypted, String secret)
	{
		try {
			SecretKeySpec key = new SecretKeySpec(
					MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
					"Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[4], key);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))),
							  StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isPositive(int n)
	{
		return n > 0;
	}

	private static boolean isEqual(int n, int n2)
	{
		return n == n2;
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}
}
