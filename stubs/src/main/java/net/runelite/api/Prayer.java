// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

public enum Prayer {
    PROTECT_FROM_MAGIC, PROTECT_FROM_MISSILES, PROTECT_FROM_MELEE, MYSTIC_MIGHT, AUGURY
}
