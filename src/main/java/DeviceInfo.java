import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;

/**
 * What the running MIDlet shares with the rest of the game: the MIDlet, its display and canvas,
 * and the phone model.
 */
public final class DeviceInfo {
    public static GameMidlet midlet;
    public static Display display;
    public static GameCanvas canvas;
    public static String model = "";

    public static void openUrl(String url) {
        try {
            midlet.platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static final class hint {
        public static final class HintSender {
            // The computer player's card swap is the 夺宝卡 swap, done on the running game.
            public static void requestSwap(int seat, int otherSeat) {
                canvas.game.swapCards(seat, otherSeat);
            }
        }
    }
}
