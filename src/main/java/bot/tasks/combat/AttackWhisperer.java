package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Attacking Whisperer", register = true)
public class AttackWhisperer extends BaseTask {
    private boolean castedSpell;
    private int castCooldown;

    private static final int WHISPERER_ID = 12205;
    private static final int AMOUNT_OF_TICKS_UNTIL_CAST_ALLOWED = 4;

    private static final String[] STRINGS = {
            decryptBlowfish("", ""),
            decryptDes("", "")
    };

    @Subscribe
    public void onNpcChanged(NpcChanged event) {
        if(event.getNpc().getId() == WHISPERER_ID) {
            castedSpell = false;
            castCooldown = AMOUNT_OF_TICKS_UNTIL_CAST_ALLOWED;
        }
    }

    @Override
    public boolean canExecute() {
        NPC whisperer = prayerSwitcher.getNearestNpc();
        if(!castedSpell && whisperer.getId() == WHISPERER_ID) {
            castCooldown--;
            if(castCooldown > 0) {
                return true;
            }
            var spell = Skills.getBoostedLevel(Skill.MAGIC) >= 94 ? SpellBook.Ancient.ICE_BARRAGE : SpellBook.Ancient.ICE_BLITZ;
            if(spell.canCast()) {
                Log.info(STRINGS[0]);
                Magic.cast(spell, whisperer);
                castedSpell = true;
                return true;
            }
        }

        if(Players.getLocal().getInteracting() != null) {
            return false;
        }

        Navigation.update(Navigation.getState());

        var hasItems = Equipment.contains(6914, 20560, 21006, 23626);
        if(hasItems) {
            var spell = Skills.getBoostedLevel(Skill.MAGIC) >= 94 ? SpellBook.Ancient.ICE_BARRAGE : SpellBook.Ancient.ICE_BLITZ;
            Magic.cast(spell, whisperer);
        } else {
            whisperer.interact(STRINGS[1]);
        }

        return true;
    }

    @Override
    public void reset() {
        castedSpell = false;
        castCooldown = 0;
    }

    // Decodes an encrypted string constant (DES, key derived from a digest of the second argument).
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes an encrypted string constant (Blowfish, key derived from a digest of the second argument).
    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
