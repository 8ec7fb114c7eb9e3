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
	private static final int npcId = 12209;
	private static final int GRAPHIC_ID = 2451;

	private int lastHitTick;


	@Override
	public boolean canExecute()
	{
		List<NPC> npcs = findNpcsById();
		if (npcs.isEmpty())
		{
			return false;
		}

		// Find the healthiest NPC.
		NPC npc = npcs.stream().filter(nob -> !nob.isDead())
				.max(Comparator.comparingInt(Actor::getHealthRatio)).orElse(null);
		if (isNull(npc))
		{
			return false;
		}

		NPC target = npcs.stream().filter(nob -> !nob.isDead())
				.min(Comparator.comparingInt(Actor::getHealthRatio).thenComparingInt(nobo -> nobo.distanceTo(npc)))
				.orElse(null);

		if (isNull(target))
		{
			return false;
		}

		// Within 2 ticks of the graphic, move on to the next healthier NPC.
		NPC chosen = target;
		if (client.getTickCount() - this.lastHitTick < 2)
		{
			chosen = npcs.stream().filter(nb -> !nb.isDead())
					.filter(nb -> nb.getHealthRatio() > target.getHealthRatio())
					.min(Comparator.comparingInt(Actor::getHealthRatio).thenComparingInt(nc -> nc.distanceTo(npc)))
					.orElse(target);
		}


		WorldPoint destination = chosen.getWorldLocation().dy(2);
		if (!(Players.getLocal().getWorldLocation().equals(destination)))
		{
			Movement.setDestination(destination);
			return true;
		}

		return true;
	}

	private List<NPC> findNpcsById() {
		return NPCs.getAll(npcId);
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
