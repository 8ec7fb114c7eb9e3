// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** Walking and running; a walk reaches its destination at the next game tick. */
public class Movement {
    public static void walkTo(WorldPoint destination) {
        Static.getClient().setDestination(destination);
        Static.getClient().act("walk to " + destination);
    }

    public static void setDestination(WorldPoint destination) {
        Static.getClient().setDestination(destination);
        Static.getClient().act("set destination " + destination);
    }

    public static WorldPoint getDestination() {
        return Static.getClient().getDestination();
    }

    public static boolean isRunEnabled() {
        return Static.getClient().isRunEnabled();
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.setRunEnabled(!client.isRunEnabled());
        client.act("toggle run");
    }

    public static int getRunEnergy() {
        return Static.getClient().getRunEnergy();
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().isStaminaBoosted();
    }
}
