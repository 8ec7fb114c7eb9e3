// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

/** A line with text on the left and on the right; its own builder. */
public class LineComponent implements LayoutableRenderableEntity {
    private String left;
    private String right;

    public static LineComponent builder() {
        return new LineComponent();
    }

    public LineComponent left(String left) {
        this.left = left;
        return this;
    }

    public LineComponent right(String right) {
        this.right = right;
        return this;
    }

    public LineComponent build() {
        return this;
    }

    @Override
    public void render(Graphics2D graphics, int width) {
        int ascent = graphics.getFontMetrics().getAscent();
        graphics.setColor(Color.WHITE);
        if (left != null) {
            graphics.drawString(left, 0, ascent);
        }
        if (right != null) {
            graphics.drawString(right, width - graphics.getFontMetrics().stringWidth(right), ascent);
        }
    }

    @Override
    public String toString() {
        return left + " " + right;
    }
}
