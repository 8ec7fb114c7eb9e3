// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.config;

/** A plug-in's settings interface, read through ConfigManager.getConfig. */
public interface Config {
}
