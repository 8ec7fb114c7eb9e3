package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
		name = "Walking on green orbs",
		priority = 50,
		blocking = true
)
public class WalkGreenOrbsTask extends BaseTask
{
	private static final int[] constants4;
	private static final int greenOrbId;

	private static final int greenOrbIdFallback;

	static {
		// Generate constants: [0, -2, 5, 1, 47573, 2]
		constants4 = new int[6];
		constants4[0] = (0x7a ^ 0x59) & ~(0x95 ^ 0xb6);           // 0
		constants4[1] = -"  ".length();                           // -2
		constants4[2] = 82 + 8 - 38 + 91 ^ 82 + 36 - 29 + 49;     // 143 ^ 138 = 5
		constants4[3] = " ".length();                             // 1
		constants4[4] = -(~0x5992 & 0x5fbb) & (~2 & 0xbfff);      // 47573 (0xB9D5)
		constants4[5] = "  ".length();                            // 2

		greenOrbId = greenOrbIdFallback = constants4[4];         // 47573
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	private static boolean isLessOrEqual(int a, int b) {
		return a <= b;
	}

	private static boolean isNotSame(Object a, Object b) {
		return a != b;
	}

	@Override
	public boolean canExecute()
	{
		// Check if we are in the realm
		if (prayerSwitcher.getTrackedBit() == 0) {
			return constants4[0] != 0;
		}

		Player local = Players.getLocal();

		// 5x5 area around player, filtered to walkable tiles
		List<WorldPoint> area = local.getWorldLocation()
				.dx(constants4[1])
				.dy(constants4[1])
				.createWorldArea(constants4[2],
						constants4[2])
				.toWorldPointList()
				.stream()
				.filter(Reachable::isWalkable)
				.collect(Collectors.toList());

		// Pick the green orb in the area farthest from the boss
		TileObject target = TileObjects.getAll(constants4[4])
				.stream()
				.filter(tileObject -> area.contains(tileObject.getWorldLocation()))
				.max(Comparator.comparingDouble(tileObject -> tileObject.getWorldLocation().distanceTo2DHypotenuse(prayerSwitcher.getNearestNpc().getWorldLocation())))
				.orElse(TileObjects.getNearest(constants4[4])); // fallback to nearest

		if (isNull(target)) {
			return constants4[0] != 0;
		}

		// Orb is close (within 2 tiles)
		if (isLessOrEqual(target.distanceTo(local), constants4[5])) {
			WorldPoint bestSpot = target.getWorldLocation();

			// If player is moving, recalculate best orb (excluding current target)
			if (Players.getLocal().isMoving()) {
				bestSpot = TileObjects.getAll(constants4[4])
						.stream()
						.filter(tileObject -> area.contains(tileObject.getWorldLocation()))
						.filter(tileObject -> isNotSame(tileObject, target))
						.max(Comparator.comparingDouble(tileObject -> tileObject.getWorldLocation().distanceTo2DHypotenuse(prayerSwitcher.getNearestNpc().getWorldLocation())))
						.orElse(target)
						.getWorldLocation();
			}
			Movement.setDestination(bestSpot);
			return constants4[3] != 0;
		}

		// Orb is far: find a walkable tile without an orb that is closest to the target orb
		WorldPoint bestTile = area.stream()
				.filter(walkable -> TileObjects.getAll(tileObject -> tileObject.getWorldLocation().equals(walkable)).isEmpty())
				.min(Comparator.comparingDouble(walkable -> walkable.distanceTo2DHypotenuse(target.getWorldLocation())))
				.orElse(null);

		if (isNull(bestTile)) {
			return constants4[0] != 0;
		}

		Movement.setDestination(bestTile);
		return constants4[3] != 0;
	}
}
