// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.magic;

import net.runelite.api.Actor;
import net.unethicalite.client.Static;

public class Magic {
    public static void cast(SpellBook.Ancient spell, Actor target) {
        Static.getClient().act("cast " + spell + " on " + target);
    }
}
