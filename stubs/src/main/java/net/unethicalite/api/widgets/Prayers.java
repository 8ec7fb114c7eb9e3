// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.widgets;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Prayers {
    /** The given prayers become the active ones; true when that changed anything. */
    public static boolean flick(List<Prayer> prayers) {
        Set<Prayer> active = Static.getClient().getActivePrayers();
        Set<Prayer> wanted = EnumSet.copyOf(prayers);
        if (active.equals(wanted)) {
            return false;
        }
        active.clear();
        active.addAll(wanted);
        Static.getClient().act("flick " + wanted);
        return true;
    }

    public static void disableAll() {
        Client client = Static.getClient();
        if (!client.getActivePrayers().isEmpty()) {
            client.getActivePrayers().clear();
            client.act("disable prayers");
        }
    }

    public static int getPoints() {
        return Static.getClient().getBoostedLevel(Skill.PRAYER);
    }
}
