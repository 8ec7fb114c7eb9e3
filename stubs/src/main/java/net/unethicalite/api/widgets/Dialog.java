// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

/** The open dialog; choosing an option closes it. */
public class Dialog {
    public static boolean isOpen() {
        return Static.getClient().getDialogOptions() != null;
    }

    public static boolean isViewingOptions() {
        return isOpen() && !Static.getClient().getDialogOptions().isEmpty();
    }

    public static boolean hasOption(String option) {
        return isOpen() && Static.getClient().getDialogOptions().contains(option);
    }

    public static void chooseOption(String option) {
        choose("choose option " + option);
    }

    public static void chooseOption(int index) {
        choose("choose option " + index);
    }

    private static void choose(String action) {
        Client client = Static.getClient();
        client.act(action);
        client.setDialogOptions(null);
    }
}
