package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling prayers", priority = Integer.MAX_VALUE)
public class PrayerHandler extends BaseTask {
    @Override
    public boolean canExecute() {
        List<Prayer> prayers = new ArrayList<>();
        prayers.add(prayerSwitcher.getPrayerForNearestProjectile());
        prayers.add(choosePrayer());
        if(Prayers.flick(prayers)) {
            sleep(1);
        }
        return true;
    }

    @Override
    public boolean run() {
        boolean ret = super.run();
        if(!ret) {
            Prayers.disableAll();
        }
        return ret;
    }

    private Prayer choosePrayer() {
        if(Vars.getBit(5452) > 0 && Skills.getLevel(Skill.PRAYER) >= 77) {
            return Prayer.AUGURY;
        }
        return Prayer.MYSTIC_MIGHT;
    }
}
