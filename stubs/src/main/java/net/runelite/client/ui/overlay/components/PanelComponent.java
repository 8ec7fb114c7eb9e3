// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Draws its children one under another, then clears them; keeps the text it drew last. */
public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension(129, 0);
    private List<String> lastText = List.of();

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public List<String> getLastText() {
        return lastText;
    }

    public Dimension render(Graphics2D graphics) {
        int width = preferredSize.width;
        int inner = width - border.x - border.width;
        int lineHeight = graphics.getFontMetrics().getHeight() + 2;
        int height = border.y + children.size() * lineHeight + border.height;
        graphics.setColor(new Color(0, 0, 0, 160));
        graphics.fillRect(0, 0, width, height);
        for (int i = 0; i < children.size(); i++) {
            Graphics2D line = (Graphics2D) graphics.create(border.x, border.y + i * lineHeight, inner, lineHeight);
            children.get(i).render(line, inner);
            line.dispose();
        }
        lastText = children.stream().map(Object::toString).collect(Collectors.toList());
        // Children are cleared after every render in this stub; in RuneLite, PanelComponent keeps
        // them and OverlayPanel clears them after drawing.
        children.clear();
        return new Dimension(width, height);
    }
}
