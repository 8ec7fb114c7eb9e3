/*
 * Fights NPCs with one fixed id. Each canExecute call picks a target, uses a matching inventory
 * item if one is present, then either interacts with the target or casts an Ancient spell at it,
 * depending on what is equipped. NPCs already hit by a projectile go into a shared set that the
 * projectile handler fills and the target search skips. canExecute empties that set whenever no
 * target is found. Every text compared with item names, weapon names or overhead text comes from a
 * static table built once at class load, before any instance method can run.
 */
package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Killing set of ghosts", priority = 50, register = true, blocking = true)
public class GhostKillTask extends BaseTask
{
	private static final int GHOST_ID = 12212;
	private static final int ICE_BARRAGE_LEVEL = 94;
	private static final int AREA_RADIUS = 3;

	/**
	 * Holds NPC objects hit by a projectile. Only canExecute clears it, and only when findTarget
	 * returns null.
	 */
	private final Set<NPC> engagedNpcs = new HashSet<>();
	private static String[] strings;

	@Override
	public boolean canExecute()
	{
		NPC npc = findTarget();
		// Resetting the set here lets NPCs marked earlier be picked again on a later call, once no
		// unmarked target is left.
		if (isNull(npc))
		{
			engagedNpcs.clear();
			return false;
		}

		// The item is used in the same call as the attack; using it does not end the call early.
		Item food = findInventoryItem();
		if (nonNull(food))
		{
			food.interact(strings[0], strings[1]);
		}

		// If none of the four listed item ids is worn, the target gets a plain interaction with
		// strings[2] instead of a spell, and the task still reports true.
		if (!Equipment.contains(6914, 20560, 21006, 23626))
		{
			npc.interact(strings[2]);
			return true;
		}

		SpellBook.Ancient spell;
		// The boosted level is compared, so a base level of 92 boosted to 94 casts Ice Barrage,
		// while an unboosted 93 casts Ice Blitz.
		if (Skills.getBoostedLevel(Skill.MAGIC) >= ICE_BARRAGE_LEVEL)
		{
			spell = SpellBook.Ancient.ICE_BARRAGE;
		}
		else
		{
			spell = SpellBook.Ancient.ICE_BLITZ;
		}
		Magic.cast(spell, npc);

		return true;
	}

	private NPC findTarget()
	{
		Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
		if (nonNull(weapon) && weapon.getName().contains(strings[3]))
		{ // Take the unengaged ghost with overhead text that is furthest north, else the nearest one
			// If no NPC has overhead text, max on the empty stream falls through to getNearest
			// with the same filter, which can also return null. That fallback is evaluated on
			// every call because orElse is eager. For example, with two such ghosts at world Y
			// 3200 and 3205, the one at 3205 is chosen.
			return NPCs.getAll(npc -> !(engagedNpcs.contains(npc)) && npc.getId() == GHOST_ID && !(npc.isDead()) && (nonNull(npc.getOverheadText()))).stream().max(Comparator.comparingInt(Locatable::getWorldY)).orElse(NPCs.getNearest(npc -> !(engagedNpcs.contains(npc)) && npc.getId() == GHOST_ID && !(npc.isDead()) && (nonNull(npc.getOverheadText()))));
		}
		else
		{ // Try the overhead text matches in order, then any unengaged ghost

			// A strings[6] match wins over a strings[5] match, even if the strings[5] ghost is
			// nearer.
			NPC npc = NPCs.getNearest(candidate -> !(engagedNpcs.contains(candidate)) && candidate.getId() == GHOST_ID && !(candidate.isDead()) && (nonNull(candidate.getOverheadText())) && (candidate.getOverheadText().contains(strings[6])));
			if (nonNull(npc))
			{
				return npc;
			}

			npc = NPCs.getNearest(candidate -> !(engagedNpcs.contains(candidate)) && candidate.getId() == GHOST_ID && !(candidate.isDead()) && (nonNull(candidate.getOverheadText())) && (candidate.getOverheadText().contains(strings[5])));
			if (nonNull(npc))
			{
				return npc;
			}

			// This last fallback checks only the engaged set and the id, so it can return a dead
			// NPC or one without overhead text.
			return NPCs.getNearest(candidate -> !(engagedNpcs.contains(candidate)) && candidate.getId() == GHOST_ID);
		}
	}

	private Item findInventoryItem()
	{
		// Names are lowercased before the test, and an item matching strings[8] is preferred over
		// one matching strings[7].
		Item item = Inventory.getFirst(on -> on.getName().toLowerCase().contains(strings[8]));
		if (nonNull(item))
		{
			return item;
		}

		return Inventory.getFirst(on -> on.getName().toLowerCase().contains(strings[7]));
	}

	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned event)
	{
		Actor target = event.getProjectile().getInteracting();
		// Only the projectile's target is checked, not who fired it, so any projectile aimed at
		// this NPC id marks it as engaged.
		if (nonNull(target) && target.getId() == GHOST_ID)
		{
			this.engagedNpcs.add((NPC) target);
			Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
			// For example, a ghost 3 tiles from the target is marked, while one 4 tiles away stays
			// available.
			if (nonNull(weapon) && weapon.getName().contains(strings[4]))
			{
				// Also mark the ghosts standing close to the target.
				engagedNpcs.addAll(NPCs.getAll(on -> on.getId() == GHOST_ID && on.distanceTo(target) <= AREA_RADIUS));
			}
		}
	}

	@Subscribe
	public void onNpcSpawned(NpcSpawned event)
	{
		event.getNpc();
	}


	static
	{
		// Runs at class initialisation, so strings is filled before any instance method reads it.
		initStrings();
	}

	private static boolean nonNull(Object value)
	{
		return value != null;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static String decryptCipher(String encoded, String key)
	{
		try
		{
			// The key is hashed and the digest becomes the key material. The input is
			// Base64-decoded, decrypted and read as UTF-8. Any exception prints its trace and
			// returns null, and that null is stored in the table.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			// Only the first 8 bytes of the digest are kept, because a DES key is 8 bytes long.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder result = new StringBuilder();
		char[] k = key.toCharArray();
		int n = 0;

		for (char t : encoded.toCharArray())
		{
			// The key repeats by index modulo its length. With a 3-character key, the fourth
			// character of the decoded text is XORed with the first key character again.
			result.append((char) (t ^ k[n % k.length]));
			n++;
		}

		return String.valueOf(result);
	}

	// Decodes the string table once when the class loads.
	private static void initStrings()
	{
		strings = new String[9];
		strings[0] = decryptCipher("", "");
		strings[1] = decryptDes("", "");
		strings[2] = xorDecode("", "");
		strings[3] = xorDecode("", "");
		strings[4] = decryptCipher("", "");
		strings[5] = decryptDes("", "");
		strings[6] = xorDecode("", "");
		strings[7] = decryptDes("", "");
		strings[8] = decryptCipher("", "");
	}
}
