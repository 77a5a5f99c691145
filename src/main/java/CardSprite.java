/*
 * A centred text panel with an optional yellow title, word-wrapped white body text and, when
 * hasButtons is set, a strip kept free at the bottom; the keys scroll the body one line at a time.
 * Wrapping is lazy: the first handleKey or paint calls prepare, and the wrapped lines are then
 * kept, so prepare must run again after text or width changes. Painting takes the font, the panel
 * background and the screen size from GameScreen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class CardSprite {
    public String title;
    public String text;
    public int x, y, width, height;
    public boolean hasButtons = true;
    public byte style;
    private String[] lines;
    private int scroll;

    public CardSprite(String title, String text, int x, int y, int width, int height) {
        this.title = title;
        // A null body becomes an empty string, so wrapping always has a string to work on.
        this.text = text == null ? "" : text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final void prepare() {
        // Sixteen pixels come off the wrap width, matching the 8-pixel left inset used when lines
        // are drawn and leaving the same margin on the right.
        lines = GameScreen.wrapText(text, width - 16);
        scroll = 0;
    }

    public final void layout(int screenWidth, int screenHeight) {
        x = (screenWidth - width) / 2;
        y = (screenHeight - height) / 2;
    }

    public final void setState(byte style) {
        this.style = style;
    }

    public final void handleKey(int key) {
        if (lines == null) {
            prepare();
        }
        switch (key) {
        // Codes 1 and 2 scroll just as the number keys 2 and 8 do; any other key changes nothing.
        case 1:
        case Canvas.KEY_NUM2:
            if (scroll > 0) {
                scroll--;
            }
            break;
        case 2:
        case Canvas.KEY_NUM8:
            // the last line may scroll up to the top but not out of the panel
            if (scroll < lines.length - 1) {
                scroll++;
            }
            break;
        default:
            break;
        }
    }

    public final void paint(Graphics g) {
        if (lines == null) {
            prepare();
        }
        Font font = GameScreen.font;
        // Two pixels of spacing separate the lines of both the title and the body.
        int lineHeight = font.getHeight() + 2;
        g.setFont(font);
        g.setClip(x, y, width, height);
        GameScreen.paintPanel(g, x, y, width, height);
        int top = y + 4;
        if (title != null) {
            g.setColor(0xFFFF00);
            g.drawString(title, x + width / 2, top, Graphics.TOP | Graphics.HCENTER);
            top += lineHeight;
        }
        int bottom = y + height - 2;
        if (hasButtons) {
            // room for the soft-key labels the caller draws
            bottom -= font.getHeight() + 4;
        }
        // clipRect intersects with the panel clip, so the body area runs from below the title to
        // above the button strip, and lines that overlap its bottom edge are cut off.
        g.clipRect(x + 1, top, width - 2, bottom - top);
        g.setColor(0xFFFFFF);
        for (int i = scroll; i < lines.length; i++) {
            int lineY = top + (i - scroll) * lineHeight;
            // Lines are placed from the scroll position down; with a 60-pixel body and 14-pixel
            // lines they start at 0, 14, 28, 42 and 56, so five lines are drawn and the sixth, at
            // 70, stops the loop.
            if (lineY >= bottom) {
                break;
            }
            g.drawString(lines[i], x + 8, lineY, Graphics.TOP | Graphics.LEFT);
        }
        // The clip is reset to the whole screen so later drawing is not confined to this panel.
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
    }
}
