// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.client;

import javax.inject.Inject;
import net.runelite.api.Client;

/** The game state the injector binds; the host requests its static injection. */
public class Static {
    @Inject
    private static Client client;

    public static Client getClient() {
        return client;
    }
}
