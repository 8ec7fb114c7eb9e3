package gg.normetro.whisperer.overlay;

import bot.tasks.combat.ToggleState;
import bot.tasks.combat.PrayerSwitcher;
import bot.tasks.combat.MenuTask;
import bot.tasks.combat.TentacleDodger;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.whisperer.SquireWhisperer;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class WhispererInfoBox extends OverlayPanel
{

    private final SquireWhisperer whisperer;
    private final PrayerSwitcher prayerSwitcher;
    private final TaskManager taskManager;
    private final TentacleDodger tentacleDodger;
    private final ToggleState bankingFlag;
    private final MenuTask menuTask;

    @Inject
    public WhispererInfoBox(SquireWhisperer whisperer, PrayerSwitcher prayerSwitcher, TentacleDodger tentacleDodger, ToggleState bankingFlag, MenuTask menuTask) {
        this.whisperer = whisperer;
        this.prayerSwitcher = prayerSwitcher;
        this.taskManager = whisperer.getManager();
        this.tentacleDodger = tentacleDodger;
        this.bankingFlag = bankingFlag;
        this.menuTask = menuTask;
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.MED);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (whisperer.isPaintDisabled()) {
            return null;
        }

        String title = decodedStrings[constants[0]];
        this.panelComponent.setBorder(new Rectangle(constants[1], constants[1], constants[1], constants[1]));
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(title).build());

        this.panelComponent.setPreferredSize(new Dimension(constants[2] + constants[3], constants[0]));
        this.panelComponent.getChildren().add(LineComponent.builder().left(decodedStrings[constants[4]]).
        		 right(decodedStrings[constants[5]]).build());

        Duration runTime = Duration.between(whisperer.getStarted(), Instant.now());
        this.panelComponent.getChildren().add(LineComponent.builder().left(decodedStrings[constants[6]]).
        		 right(Time.format(runTime)).build());
        
        this.panelComponent
                .getChildren()
                .add(
                        LineComponent.builder().left(decodedStrings[constants[7]]).right(taskManager.getCurrentTask()).build());

        this.panelComponent.getChildren().add(LineComponent.builder().left(decodedStrings[constants[8]]).
        		right(String.valueOf(whisperer.getKillCount())).build());

        this.panelComponent.getChildren().add(LineComponent.builder().left(decodedStrings[constants[9]]).
        		right(String.valueOf(bankingFlag.isEnabled())).build());

        this.panelComponent
                .getChildren()
                .add(LineComponent.builder().left(decodedStrings[constants[10]]).right(String.valueOf(menuTask.getCount())).build());
        return super.render(graphics);
    }

    public long getRatePerHour(int count) {
        Duration dur = Duration.between(whisperer.getStarted(), Instant.now());
        if (!dur.isZero()) {
            return (int) ((double) count * (double) Duration.ofHours(1).toMillis() / (double) dur.toMillis());
        }

        return 0;
    }
    private static String[] decodedStrings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        decodedStrings = new String[constants[11]];

        decodedStrings[constants[0]] = decryptWithHash("", "");
        decodedStrings[constants[4]] = decryptDes("", "");
        decodedStrings[constants[5]] = decryptWithHash("", "");
        decodedStrings[constants[6]] = decryptDes("", "");
        decodedStrings[constants[7]] = xorDecode("", "");
        decodedStrings[constants[8]] = xorDecode("", "");
        decodedStrings[constants[9]] = xorDecode("", "");
        decodedStrings[constants[10]] = decryptWithHash("", "");

    }

    private static String decryptWithHash(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder buffer = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] dataChars = data.toCharArray();

        for (int i = constants[0], length = dataChars.length; isLessThan(i, length); i++) {
            char c = dataChars[i];
            buffer.append((char) (c ^ keyChars[keyIndex % keyChars.length]));

            keyIndex++;
            // always false
            if (((73 + 156 - 92 + 86 ^ 150 + 24 - 74 + 52) & (127 ^ 28 ^ (5 ^ 33) ^ -" ".length())) != 0) {
                return null;
            }
        }

        return String.valueOf(buffer);
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = (136 ^ 197) & ~(117 ^ 56);
        constants[1] = 158 ^ 148;
        constants[2] = (54 ^ 27) + (100 ^ 53) - (166 ^ 181) + (20 ^ 66);
        constants[3] = 45 ^ 57;
        constants[4] = " ".length();
        constants[5] = "  ".length();
        constants[6] = "   ".length();
        constants[7] = 117 ^ 13 ^ (50 ^ 78);
        constants[8] = 56 ^ 61;
        constants[9] = 30 ^ 24;
        constants[10] = 158 ^ 153;
        constants[11] = 156 ^ 160 ^ (32 ^ 20);
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }
}
