/*
 * Fills the shared DeviceInfo statics on the first startApp and puts the game canvas on screen;
 * exitApp runs destroyApp and then ends the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GameMidlet extends MIDlet {

    // The settings are loaded before the canvas, because GameScreen reads them when it is created.
    protected void startApp() {
        // startApp is called again when the MIDlet resumes; an existing canvas means setup has
        // already run, so it is skipped.
        if (DeviceInfo.canvas != null) {
            return;
        }
        DeviceInfo.midlet = this;
        DeviceInfo.display = Display.getDisplay(this);
        String platform = System.getProperty("microedition.platform");
        // A missing platform property gives an empty model string rather than null.
        DeviceInfo.model = platform == null ? "" : platform;
        SmsSender.load();
        DeviceInfo.canvas = new GameCanvas();
        DeviceInfo.display.setCurrent(DeviceInfo.canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public final void exitApp() {
        destroyApp(true);
        notifyDestroyed();
    }
}
