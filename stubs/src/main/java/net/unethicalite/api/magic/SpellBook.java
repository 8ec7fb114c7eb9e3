// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public class SpellBook {
    public enum Ancient {
        ICE_BLITZ(82), ICE_BARRAGE(94);

        private final int level;

        Ancient(int level) {
            this.level = level;
        }

        public boolean canCast() {
            return Skills.getBoostedLevel(Skill.MAGIC) >= level;
        }
    }
}
