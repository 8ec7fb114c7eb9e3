// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api.events;

public record NpcChanged(net.runelite.api.NPC npc) {
    public net.runelite.api.NPC getNpc() {
        return npc;
    }
}
