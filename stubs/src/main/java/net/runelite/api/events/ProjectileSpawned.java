// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.api.events;

public record ProjectileSpawned(net.runelite.api.Projectile projectile) {
    public net.runelite.api.Projectile getProjectile() {
        return projectile;
    }
}
