package gg.normetro.whisperer;

import bot.tasks.combat.UseImbuedHeartTask;
import bot.tasks.combat.EnterRealmTask;
import bot.tasks.combat.WalkGreenOrbsTask;
import bot.tasks.combat.GhostKillTask;
import bot.tasks.combat.PillarHideTask;
import bot.tasks.combat.ToggleState;
import bot.tasks.combat.PrayerSwitcher;
import bot.tasks.combat.DrinkStaminaTask;
import bot.tasks.combat.MenuTask;
import bot.tasks.combat.WalkToBankTask;
import bot.tasks.combat.WalkToBoss;
import bot.tasks.combat.WithdrawItems;
import bot.tasks.combat.AttackWhisperer;
import bot.tasks.combat.OddFigureTask;
import bot.tasks.combat.TentacleDodger;
import bot.tasks.combat.PrayerHandler;
import bot.tasks.combat.MeleeRangeEscape;
import bot.tasks.combat.LootTask;
import bot.tasks.combat.WalkTask;
import bot.tasks.combat.BrewDrinkingTask;
import bot.tasks.combat.EmptyVialDropTask;
import bot.tasks.combat.FoodEatingTask;
import bot.tasks.combat.RestorePrayerTask;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;
import gg.normetro.whisperer.config.SquireWhispererConfig;
import gg.normetro.whisperer.overlay.WhispererInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
        name = "Squire Whisperer",
        enabledByDefault = false
)
@SquireUtil
public class SquireWhisperer extends SquirePlugin {
    private static int[] constants;
    private static String[] strings;
    private boolean stopped;
    @Inject
    private PrayerSwitcher prayerSwitcher;
    @Inject
    private WhispererInfoBox infoBox;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private EventBus eventBus;
    @Inject
    private ToggleState bankingFlag;
    private int killCount;
    
    static {
        SquireWhisperer.initConstants();
        SquireWhisperer.initStrings();
    }
    
    public SquireWhisperer() {
        this.stopped = ((SquireWhisperer.constants[3 ^ 0x2] ^ " ".length()) & (SquireWhisperer.constants[0] ^ " ".length())) != 0;
    }
    
    private static void initConstants() {
        SquireWhisperer.constants = new int[22];
        SquireWhisperer.constants[0] = (0xD7 ^ 0x83 ^ (0xE0 ^ 0xA6)) & (1 ^ 0x51 ^ (0x7E ^ 0x3C) ^ -" ".length());
        SquireWhisperer.constants[1] = 180 + 29 - 38 + 17 ^ 152 + 18 - 68 + 67;
        SquireWhisperer.constants[2] = " ".length();
        SquireWhisperer.constants[3] = "  ".length();
        SquireWhisperer.constants[4] = "   ".length();
        SquireWhisperer.constants[5] = 0xB9 ^ 0xBD;
        SquireWhisperer.constants[6] = 0x6C ^ 0x69;
        SquireWhisperer.constants[7] = 20 + 56 - -18 + 33 ^ (0x68 ^ 0x11);
        SquireWhisperer.constants[8] = 0 + 161 - 122 + 125 ^ 126 + 124 - 110 + 23;
        SquireWhisperer.constants[9] = 170 + 29 - 87 + 73 ^ 175 + 24 - 39 + 17;
        SquireWhisperer.constants[10] = 121 + 51 - 102 + 67 ^ 7 + 14 - -83 + 24;
        SquireWhisperer.constants[11] = 0x67 ^ 0x34 ^ (0x26 ^ 0x7F);
        SquireWhisperer.constants[12] = 0x26 ^ 0x33 ^ (0x56 ^ 0x48);
        SquireWhisperer.constants[13] = 0x3B ^ 0x37;
        SquireWhisperer.constants[14] = 0x93 ^ 0x9E;
        SquireWhisperer.constants[15] = 0x93 ^ 0x9D;
        SquireWhisperer.constants[16] = 0xB1 ^ 0xC4 ^ (0x25 ^ 0x5F);
        SquireWhisperer.constants[17] = 20 + 42 - 42 + 142 ^ 158 + 79 - 194 + 135;
        SquireWhisperer.constants[18] = 0xA6 ^ 0xB7;
        SquireWhisperer.constants[19] = 0x89 ^ 0x9B;
        SquireWhisperer.constants[20] = 83 + 87 - 92 + 56 ^ 92 + 110 - 114 + 61;
        SquireWhisperer.constants[21] = 0xA5 ^ 0xB1;
    }
    
    @Override
    protected Class<?>[] tasks() {
        Class<?>[] taskClasses = new Class[SquireWhisperer.constants[0x22 ^ 0x23]];
        taskClasses[SquireWhisperer.constants[0]] = WithdrawItems.class;
        taskClasses[SquireWhisperer.constants[2]] = WalkToBankTask.class;
        taskClasses[SquireWhisperer.constants[3]] = DrinkStaminaTask.class;
        taskClasses[SquireWhisperer.constants[4]] = WalkToBoss.class;
        taskClasses[SquireWhisperer.constants[5]] = FoodEatingTask.class;
        taskClasses[SquireWhisperer.constants[6]] = OddFigureTask.class;
        taskClasses[SquireWhisperer.constants[7]] = TentacleDodger.class;
        taskClasses[SquireWhisperer.constants[8]] = PrayerHandler.class;
        taskClasses[SquireWhisperer.constants[9]] = AttackWhisperer.class;
        taskClasses[SquireWhisperer.constants[10]] = MeleeRangeEscape.class;
        taskClasses[SquireWhisperer.constants[11]] = UseImbuedHeartTask.class;
        taskClasses[SquireWhisperer.constants[12]] = RestorePrayerTask.class;
        taskClasses[SquireWhisperer.constants[13]] = EmptyVialDropTask.class;
        taskClasses[SquireWhisperer.constants[14]] = LootTask.class;
        taskClasses[SquireWhisperer.constants[15]] = BrewDrinkingTask.class;
        taskClasses[SquireWhisperer.constants[16]] = EnterRealmTask.class;
        taskClasses[SquireWhisperer.constants[17]] = WalkTask.class;
        taskClasses[SquireWhisperer.constants[18]] = MenuTask.class;
        taskClasses[SquireWhisperer.constants[19]] = WalkGreenOrbsTask.class;
        taskClasses[SquireWhisperer.constants[20]] = GhostKillTask.class;
        taskClasses[SquireWhisperer.constants[21]] = PillarHideTask.class;
        return taskClasses;
    }
    
    @Override
    protected void onStop() {
        this.overlayManager.remove(this.infoBox);
        this.eventBus.unregister(this.prayerSwitcher);
    }
    
    private static String decryptWithDigestKey(String encryptedMessage, String secretKey) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(SquireWhisperer.constants[3], secretKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    private static void initStrings() {
        SquireWhisperer.strings = new String[SquireWhisperer.constants[4]];
        SquireWhisperer.strings[SquireWhisperer.constants[0]] = SquireWhisperer.decryptWithDigestKey("", "");
        SquireWhisperer.strings[SquireWhisperer.constants[2]] = SquireWhisperer.xorDecode("", "");
        SquireWhisperer.strings[SquireWhisperer.constants[3]] = SquireWhisperer.decryptDes("", "");
    }
    
    private static String decryptDes(String encryptedMessage, String secretKey) {
        try {
            // The key is the digest of the secret, cut to the 8 bytes DES needs
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), SquireWhisperer.constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(SquireWhisperer.constants[3], secretKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = SquireWhisperer.constants[10 ^ 10];
        char[] arrc = encoded.toCharArray();
        int n = arrc.length;
        int n2 = SquireWhisperer.constants[0x59 ^ 0x59];
        while (SquireWhisperer.isLess(n2, n)) {
            char c = arrc[n2];
            sb.append((char)(c ^ keyChars[j % keyChars.length]));
            ++j;
            ++n2;
        }
        return String.valueOf(sb);
    }
    
    @Override
    protected void onStart() {
        this.overlayManager.add(this.infoBox);
        this.prayerSwitcher.clearPrayers();
        this.bankingFlag.setEnabled(SquireWhisperer.constants[0x8F ^ 0x8F] != 0);
        this.stopped = SquireWhisperer.constants[0x5F ^ 0x5F] != 0;
        this.eventBus.register(this.prayerSwitcher);
    }
    
    public int getKillCount() {
        return this.killCount;
    }
    
    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getMessage().contains(SquireWhisperer.strings[SquireWhisperer.constants[0]])) {
            this.killCount += SquireWhisperer.constants[0xAA ^ 0xA8];
        }
        if (event.getMessage().contains(SquireWhisperer.strings[SquireWhisperer.constants[2]])) {
            this.stopped = SquireWhisperer.constants[2] != 0;
            Log.info(SquireWhisperer.strings[SquireWhisperer.constants[3]]);
            this.forceStop();
        }
    }
    
    @Provides
    SquireWhispererConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireWhispererConfig.class);
    }
    
    private static boolean isLess(int n, int n2) {
        return n < n2;
    }
    
}
