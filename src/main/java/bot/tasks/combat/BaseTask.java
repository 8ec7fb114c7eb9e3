package bot.tasks.combat;

import com.google.inject.Inject;

import net.unethicalite.api.game.House;
import net.unethicalite.api.movement.Movement;

public abstract class BaseTask extends WhispererTask
{

	protected static final int priorityMin;
	private                static int[] constants;
	@Inject
	protected PrayerSwitcher prayerSwitcher;
	protected static final int priorityDefault;

	public abstract boolean canExecute();

	public void reset()
	{

	}

	public boolean run()
	{
		if (!client.isInInstancedRegion() || House.isInside()) {
			reset();
			return constants[0] != 0;
		}

		if (isNull(prayerSwitcher.getNearestNpc())) {
			reset();
			return constants[0] != 0;
		}

		if (!Movement.isRunEnabled()) {
			Movement.toggleRun();
		}

		return canExecute();
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	static {
		initConstants();
		priorityDefault = constants[1];
		priorityMin = constants[2];
	}

	private static void initConstants()
	{
		(constants = new int[3])[0] = (0x17 ^ 0x2C ^ (0x60 ^ 0x55)) & (0x9C ^ 0xA6 ^ (0x6C ^ 0x58) ^ -" ".length());
		constants[1] = ~0x40 & 0x2FED;
		constants[2] = -(0x7F ^ 0x3B) & (~0x1000 & 0x3FF7);
	}
}
