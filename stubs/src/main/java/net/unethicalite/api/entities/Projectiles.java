// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {
    public static Projectile getNearest(Predicate<Projectile> filter) {
        return Entities.nearest(Static.getClient().getProjectiles(), filter);
    }
}
