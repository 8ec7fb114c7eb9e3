/*
 * Acts as the banking step: when the player is already near the bank it returns false without
 * moving; otherwise it walks toward the configured bank location and returns true.
 */
package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank")
public class WalkToBankTask extends BankTask {
    private static int[] ints;

    private static void initIntConstants() {
        ints = new int["  ".length()];
        ints[0] = 0;
        ints[1] = " ".length();
    }

    static {
        initIntConstants();
    }

    @Override
    protected boolean executeStep() {
        if (this.isNearBank()) {
            return ints[0] != 0;
        }
        Movement.walkTo(config.bank().getLocation());
        return ints[1] != 0;
    }
}
