// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

public enum Skill {
    HITPOINTS, PRAYER, MAGIC, STRENGTH
}
