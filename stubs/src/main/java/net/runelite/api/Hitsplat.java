// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api;

public record Hitsplat(int amount) {
    public int getAmount() {
        return amount;
    }
}
