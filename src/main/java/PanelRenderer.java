/*
 * Static text helpers: one draws a string in a colour, the other draws a string over a filled box
 * sized from the current font.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class PanelRenderer {
    public static void drawText(Graphics g, String text, int x, int y, int anchor, int color) {
        g.setColor(color);
        // An anchor of 0 is treated as top-left.
        g.drawString(text, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    public static void drawHighlightedText(Graphics g, String text, int x, int y, int highlightColor,
            int textColor) {
        Font font = g.getFont();
        g.setColor(highlightColor);
        // The box reaches 2 pixels past the text on the left and right and 1 pixel above and below
        // it.
        g.fillRect(x - 2, y - 1, font.stringWidth(text) + 4, font.getHeight() + 2);
        g.setColor(textColor);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
