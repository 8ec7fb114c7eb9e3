package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Singleton;

/**
 * Puts on the selected loadout: while its gear is not all worn, the gear (or a variant of it) in the
 * inventory is interacted with. Counts the times it did so.
 */
@Singleton
@TaskDesc(name = "Putting on the loadout")
public class MenuTask extends WhispererTask {
    private int count;

    public int getCount() {
        return this.count;
    }

    @Override
    public boolean run() {
        int[] ids = loadouts.getLoadoutIds();
        if (loadouts.isEquipped(ids) || !loadouts.interactWithInventoryVariants(ids)) {
            return false;
        }
        this.count++;
        return true;
    }
}
