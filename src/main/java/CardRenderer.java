/*
 * Draws one cell of a card sheet, a grid of equal cells picked by column and row, with its
 * top-left corner at the given point; a null sheet draws nothing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class CardRenderer {
    private Image sheet;
    private int cellWidth;
    private int cellHeight;

    public CardRenderer(Image sheet, int cellWidth, int cellHeight) {
        this.sheet = sheet;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    // The sheet has 4 suit columns and 14 rank rows.
    public final void drawCard(Graphics g, int x, int y, int column, int row) {
        if (sheet == null) {
            return;
        }
        // With 20x30 cells, column 2 and row 5 read the region starting at (40, 150).
        g.drawRegion(sheet, column * cellWidth, row * cellHeight, cellWidth, cellHeight, Sprite.TRANS_NONE,
                x, y, Graphics.TOP | Graphics.LEFT);
    }
}
