// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import net.runelite.client.ui.overlay.components.PanelComponent;

/** An overlay drawn as one panel of lines. */
public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    private OverlayPosition position;
    private OverlayPriority priority;

    public Dimension render(Graphics2D graphics) {
        return panelComponent.render(graphics);
    }

    public PanelComponent getPanelComponent() {
        return panelComponent;
    }

    public void setPosition(OverlayPosition position) {
        // Position is only stored here; RuneLite places the overlay by it.
        this.position = position;
    }

    public void setPriority(OverlayPriority priority) {
        this.priority = priority;
    }
}
