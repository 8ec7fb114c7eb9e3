// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

/** A centred line of coloured text; its own builder. */
public class TitleComponent implements LayoutableRenderableEntity {
    private String text;
    private Color color = Color.WHITE;

    public static TitleComponent builder() {
        return new TitleComponent();
    }

    public TitleComponent text(String text) {
        this.text = text;
        return this;
    }

    public TitleComponent color(Color color) {
        this.color = color;
        return this;
    }

    public TitleComponent build() {
        return this;
    }

    @Override
    public void render(Graphics2D graphics, int width) {
        if (text != null) {
            graphics.setColor(color);
            graphics.drawString(text, (width - graphics.getFontMetrics().stringWidth(text)) / 2, graphics.getFontMetrics().getAscent());
        }
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
