package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Disturbing Odd Figure")
public class OddFigureTask extends WhispererTask {
    private static final int NO_INDEX = -1;

    private static final String[] STRINGS = {
            xorDecode("", ""),
            xorDecode("", ""),
            xorDecode("", "")
    };

    @Inject
    private PrayerSwitcher prayerSwitcher;

    @Override
    public boolean run() {
        NPC figure = NPCs.getNearest(STRINGS[0]);
        if (figure == null) return false;

        if (Dialog.isViewingOptions()) {
            Dialog.chooseOption(STRINGS[1]);
            return true;
        }
        prayerSwitcher.clearPrayers();
        figure.interact(STRINGS[2]);
        return true;
    }

    // Decodes a Base64 string and XORs it with the repeating key.
    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
