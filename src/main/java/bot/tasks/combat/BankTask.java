/*
 * Decides each tick whether a banking step runs. When the player stands inside the configured bank
 * area and the selected loadout reports it needs banking, run switches on the injected toggle.
 * While that toggle is on, run hands control to the subclass's executeStep; otherwise it returns
 * false. Nothing in this class switches the toggle off again.
 */
package bot.tasks.combat;

import com.google.inject.Inject;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class BankTask extends WhispererTask {
    @Inject
    protected ToggleState bankingFlag;
    private static int[] ints;

    private static void initIntConstants() {
        ints = new int[3];
        ints[0] = " ".length();
        // 2 & ~43 evaluates to 0, so ints[1] is 0 and ints[0] is 1.
        ints[1] = " 6".length() & ~(0x1 ^ 0x2A);
        ints[2] = 12;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    static {
        initIntConstants();
    }

    // Inside the bank area and within 12 tiles of the bank
    protected boolean isNearBank() {
        // Both checks must pass, and the distance is compared with a strict less-than, so a player
        // exactly 12 tiles away counts as not near.
        return (config.bank().getArea().contains(Players.getLocal().getWorldLocation()) && isLessThan(config.bank().getLocation().distanceTo(Players.getLocal()), ints[2]) ? ints[0] : ints[1]) != 0;
    }

    @Override
    public boolean run() {
        if (this.isNearBank() && ((BankLoadout) config.bankLoadout().selected(BankLoadout.class)).needsToBank()) {
            this.bankingFlag.setEnabled(ints[0] != 0);
        }
        // With the toggle off this returns false and executeStep is skipped.
        return !this.bankingFlag.isEnabled() ? ints[1] != 0 : this.executeStep();
    }

    protected abstract boolean executeStep();

    protected BankLoadout getBankLoadout() {
        return (BankLoadout) config.bankLoadout().selected(BankLoadout.class);
    }
}
