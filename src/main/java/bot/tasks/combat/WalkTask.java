package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

/**
 * Starts a bank trip: away from the bank and outside the fight, a loadout that needs banking turns
 * the banking flag on.
 */
@TaskDesc(name = "Heading to the bank")
public class WalkTask extends BankTask {
    @Override
    public boolean run() {
        return bankingFlag.isEnabled() ? false : this.executeStep();
    }

    @Override
    protected boolean executeStep() {
        BankLoadout loadout = getBankLoadout();
        if (client.isInInstancedRegion() || loadout == null || !loadout.needsToBank() || this.isNearBank()) {
            return false;
        }
        bankingFlag.setEnabled(true);
        return true;
    }
}
