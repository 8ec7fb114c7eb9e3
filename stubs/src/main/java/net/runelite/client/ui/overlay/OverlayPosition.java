// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    BOTTOM_LEFT
}
