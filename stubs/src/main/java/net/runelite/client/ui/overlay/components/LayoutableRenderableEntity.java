// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

/** A part of a panel: draws itself at the origin within the width. */
public interface LayoutableRenderableEntity {
    void render(Graphics2D graphics, int width);
}
