/*
 * Plays a strip of equal-sized frames laid side by side in one image, with the frame count, frame
 * size and ticks per frame read from a small .crd header. nextFrame advances one tick and reports
 * whether the run is still inside frameCount times ticksPerFrame ticks. paint maps the elapsed
 * ticks to a frame index and draws that frame centred on a point. If either load fails the
 * animation is inert: a null image or zero frames make paint draw nothing.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Animation {
    public int elapsed;
    private Image image;
    private int frameCount;
    private int frameWidth;
    private int frameHeight;
    private int ticksPerFrame;

    public Animation(String imagePath, String crdPath) {
        try {
            image = Image.createImage(imagePath);
        } catch (Exception e) {
            image = null;
        }
        try {
            // .crd: frameCount, frameWidth, frameHeight, ticksPerFrame as shorts
            DataInputStream in = new DataInputStream(getClass().getResourceAsStream(crdPath));
            int count = in.readShort();
            frameWidth = in.readShort();
            frameHeight = in.readShort();
            ticksPerFrame = in.readShort();
            in.close();
            // frameCount is set only after all four header values are read, and the catch puts it
            // back to 0 on any failure, so a broken header disables painting.
            frameCount = count;
        } catch (Exception e) {
            frameCount = 0;
        }
    }

    public final void reset() {
        elapsed = 0;
    }

    public final boolean nextFrame() {
        elapsed++;
        // With 4 frames of 3 ticks this is true for elapsed 1 to 11 and false from 12 on; with
        // frameCount 0 it is false on the first call.
        return elapsed < frameCount * ticksPerFrame;
    }

    public final void paint(Graphics g, int x, int y) {
        if (image == null || frameCount == 0) {
            return;
        }
        // With 3 ticks per frame, elapsed 7 gives frame 2; once elapsed passes the end, the last
        // frame is held, so painting after nextFrame returns false still shows the final frame.
        int frame = elapsed / ticksPerFrame;
        if (frame >= frameCount) {
            frame = frameCount - 1;
        }
        // Frame i starts at x = i * frameWidth in row 0, and the destination is moved back by half
        // the frame size so (x, y) is the centre of the drawn frame.
        g.drawRegion(image, frame * frameWidth, 0, frameWidth, frameHeight, Sprite.TRANS_NONE,
                x - frameWidth / 2, y - frameHeight / 2, Graphics.TOP | Graphics.LEFT);
    }
}
