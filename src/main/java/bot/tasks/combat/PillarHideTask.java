/*
 * Moves the player to the tile two steps along the y axis from an NPC with the pillar id. The
 * pillar with the lowest health ratio is normally chosen. For two ticks after a graphic with the
 * tracked id appears, the next healthier pillar is chosen instead. The graphic handler writes the
 * tick of that graphic, and canExecute reads it.
 */
package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Hiding behind pillar", priority = 50, blocking = true, register = true)
public class PillarHideTask extends BaseTask
{
	private static final int PILLAR_ID = 12209;
	private static final int GRAPHIC_ID = 2451;

	/**
	 * Starts at 0, so the switch stays off until the first matching graphic, once the tick count
	 * reaches 2.
	 */
	private int lastHitTick;


	@Override
	public boolean canExecute()
	{
		List<NPC> pillars = findPillars();
		if (pillars.isEmpty())
		{
			return false;
		}

		// Find the healthiest NPC.
		NPC healthiest = pillars.stream().filter(pillar -> !pillar.isDead())
				.max(Comparator.comparingInt(Actor::getHealthRatio)).orElse(null);
		if (isNull(healthiest))
		{
			return false;
		}

		// Ties on health ratio go to the pillar nearer the healthiest one. With ratios 10, 10 and
		// 30, the 10 closer to the 30 pillar wins.
		NPC target = pillars.stream().filter(pillar -> !pillar.isDead())
				.min(Comparator.comparingInt(Actor::getHealthRatio).thenComparingInt(pillar -> pillar.distanceTo(healthiest)))
				.orElse(null);

		if (isNull(target))
		{
			return false;
		}

		// Within 2 ticks of the graphic, move on to the next healthier NPC.
		NPC chosen = target;
		// Only differences of 0 or 1 switch pillars. A graphic at tick 500 switches on calls at
		// ticks 500 and 501, but not at 502.
		if (client.getTickCount() - this.lastHitTick < 2)
		{
			// Takes the lowest ratio strictly above the target's ratio. If no pillar is healthier,
			// it stays on the target.
			chosen = pillars.stream().filter(pillar -> !pillar.isDead())
					.filter(pillar -> pillar.getHealthRatio() > target.getHealthRatio())
					.min(Comparator.comparingInt(Actor::getHealthRatio).thenComparingInt(pillar -> pillar.distanceTo(healthiest)))
					.orElse(target);
		}


		WorldPoint destination = chosen.getWorldLocation().dy(2);
		// Both branches return true, so the task keeps claiming execution while any living pillar
		// exists, even when no move is needed.
		if (!(Players.getLocal().getWorldLocation().equals(destination)))
		{
			Movement.setDestination(destination);
			return true;
		}

		return true;
	}

	private List<NPC> findPillars() {
		return NPCs.getAll(PILLAR_ID);
	}

	@Subscribe
	public void onGraphicsObjectCreated(GraphicsObjectCreated event) {
		if (event.getGraphicsObject().getId() == GRAPHIC_ID)
			{
				this.lastHitTick = client.getTickCount();
			}
		}

	private static boolean isNull(Object value)
	{
		return value == null;
	}
}
