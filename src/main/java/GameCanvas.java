/*
 * A full-screen canvas whose own thread drives the game: each frame it requests a repaint, runs
 * one tick, flushes painting, then yields until about 23 ms have passed. Key presses are stored in
 * pendingKey under the canvas lock and consumed by the next tick. While screen 91 is shown, a key
 * instead restores the saved screen. Hiding the canvas saves screenId, releases the music player
 * and switches to 91. When the loop ends, by stop() or an exception, the MIDlet is destroyed.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
    public static Thread renderThread;
    private long frameDelayMs;
    public GameScreen game;
    private boolean stopped;
    public int pendingKey;
    public static String statusText = "";
    public static int screenWidth;
    public static int screenHeight;
    public GameCanvas() {
// setFullScreenMode() - 将此 Canvas 设置为全屏模式。若设置为 true，系统将通过隐藏命令按钮、滚动条、标题栏和其它修饰物以最大限度地增大可用屏幕空间。
      setFullScreenMode(true);
// getWidth(); - 取得该 Canvas 的宽度，同 Displayable。
      screenWidth = getWidth();
      screenHeight = getHeight();
      frameDelayMs = 23L;
      game = new GameScreen(this);
      pendingKey = 268435455;
      stopped = false;
      renderThread = new Thread(this);
      renderThread.start();
      screenHeight = getHeight();
      game.startUp();
    }
    public final void stop() {
    	 
      stopped = true;
    }
    public final void run() {
      try {
        while (!stopped) {
          // The deadline is taken before the work, so the delay covers repaint and tick too: a 10
          // ms tick leaves about 13 ms of yielding.
          long deadline = System.currentTimeMillis() + frameDelayMs;
          repaint();
          tick();
          serviceRepaints();
          while (deadline > System.currentTimeMillis()) {
            Thread.yield();
          }
        }
      } catch (Exception e) {
      }
      DeviceInfo.midlet.notifyDestroyed();
    }
 
    private void tick() {
        // Game logic runs only while tickGate is negative; the garbage collector still runs every
        // frame.
        if (game.tickGate < 0) {
          game.applyPendingState();
          int key = pendingKey;
          game.handleKeyAction(key);
          // a key pressed while this one was handled waits for the next frame
          synchronized (this) {
            // keyPressed may have stored a newer key meanwhile, so the key is reset to its
            // starting value only if it is unchanged.
            if (pendingKey == key) pendingKey = 268435455;
          }
          game.tick();
        }
        System.gc();
      }
    public final void paint(Graphics graphics) {
       if(game==null) return;
      // A pause requested during loading takes effect here, once assets are ready and loading has
      // finished.
      if ((GameScreen.gamePaused) && (GameScreen.assetsReady) && (!GameScreen.loading)) {
        GameScreen.screenId = 91;
      }
      game.render(graphics);
    }
    public final void hideNotify(){
    	pauseGame();
    	
    }
    public final void showNotify() {
    }
    public static void pauseGame() {
    	 
      // Without this guard a second hide would overwrite pausedScreenId with 91.
      if (GameScreen.screenId != 91) {
        GameScreen.pausedScreenId = GameScreen.screenId;
        if (GameScreen.bgMusic != null) {
          GameScreen.bgMusic.pause();
          GameScreen.bgMusic.close();
          GameScreen.bgMusic = null;
        }
        GameCanvas.statusText = "\u6E05\u7A7A";
        if (GameScreen.loading) {
          GameScreen.gamePaused = true;
        }
        GameScreen.screenId = 91;
      }
    }
    public final void keyPressed(int key) {
      if ((GameScreen.screenId != 14) && (GameScreen.playMode != 2)) {
        GameScreen.messageTicks = -1;
      }
      if (GameScreen.screenId == 91) {
        // Music restarts only when saveData[0] is 1 and the saved screen is neither 0x5a nor 0x65.
        if (GameScreen.saveData[0] == 1) {
          GameCanvas.statusText = "\u8D4B\u503C";
          if ((GameScreen.pausedScreenId != 0x5a) && (GameScreen.pausedScreenId != 0x65)) {
            GameScreen.loadSounds();
            GameScreen.bgMusic.play();
          }
        }
        GameCanvas.statusText = GameCanvas.statusText + "\u6210\u529F";
        GameScreen.screenId = GameScreen.pausedScreenId; GameScreen.pausedScreenId = -1;
        GameScreen.gamePaused = false;
      } else {
        synchronized (this) {
          pendingKey = key;
        }
      }
    }
    public final void keyReleased(int key) {}
    public final void pointerPressed(int x, int y) {
    }
}
