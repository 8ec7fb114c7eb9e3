/*
 * Thin static wrappers over the client's Movement: the current walk destination, walking to a
 * point (a null target is ignored), and reading or setting the run toggle.
 */
package bot.tasks.combat;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

/**
 * The player's own walking state, read and applied through the client's Movement.
 */
public class Navigation {
    public static WorldPoint getTarget() {
        return Movement.getDestination();
    }

    public static void moveTo(WorldPoint target) {
        if (target != null) {
            Movement.walkTo(target);
        }
    }

    public static boolean getState() {
        return Movement.isRunEnabled();
    }

    public static void update(boolean runEnabled) {
        // Toggling flips the state, so it happens only on a mismatch; calling update(true) twice
        // leaves run on.
        if (Movement.isRunEnabled() != runEnabled) {
            Movement.toggleRun();
        }
    }
}
