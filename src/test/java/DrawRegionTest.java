import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class DrawRegionTest {

    // On N7610 the Nokia branch must give the pixels drawRegion gives on other models, for the
    // transforms the game uses: 0 on part of a strip (PageLoader), 2 on a whole image (title menu).
    @Test
    public void nokiaModelDrawsAsDrawRegion() throws Exception {
        int[] argb = new int[12 * 6];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = 0xFF000000 | (i * 0x030507);
        }
        Image src = Image.createRGBImage(argb, 12, 6, false);
        String model = DeviceInfo.model;
        try {
            assertArrayEquals(draw(src, "", 4, 1, 5, 4, Sprite.TRANS_NONE), draw(src, "N7610", 4, 1, 5, 4, Sprite.TRANS_NONE));
            assertArrayEquals(draw(src, "", 0, 0, 12, 6, Sprite.TRANS_MIRROR), draw(src, "N7610", 0, 0, 12, 6, Sprite.TRANS_MIRROR));
        } finally {
            DeviceInfo.model = model;
        }
    }

    private static int[] draw(Image src, String model, int x1, int y1, int w, int h, int trans) {
        Image dst = Image.createImage(30, 20);
        Graphics g = dst.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 30, 20);
        DeviceInfo.model = model;
        GameScreen.drawRegionAligned(g, src, x1, y1, w, h, trans, 9, 7);
        int[] rgb = new int[30 * 20];
        dst.getRGB(rgb, 0, 30, 0, 0, 30, 20);
        return rgb;
    }
}
