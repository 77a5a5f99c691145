/*
 * Shows a looping slideshow of four images with an ending story scrolling upward over it, inside a
 * clipped band. The constructor loads the frames and wraps story 0. Keys 5, 6 and KEY_NUM5 step to
 * the next frame and rewrap the matching story. render paints the frame, moves the text up one
 * pixel per call, and also steps frames on a tick counter when autoPlay is set. handleKey returns
 * false only for key 7.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CreditsScreen {
 public int frameIndex;
 public int frameCount;
 public Image[] frames;
 public boolean autoPlay;
 public int frameTick;
 public int frameDelay;
 public String[] lines;
 public int lineHeight = GameScreen.font.getHeight();
 public int lineCount;
 public int scrollOffset;
 public int startY;
 public int lineGap = 5;

 /**
  * The wrap width leaves four wide-glyph widths of margin; the lines are later drawn two widths in
  * from the left. For example, with screenWidth 240 and a glyph width of 12, lines wrap at 192 and
  * start at x = 24. The scroll resets so the new story starts 20 px above contentBottom.
  */
 private void wrapText(int index) {
  this.lines = null;
  this.lines = GameScreen.wrapText(
    GameScreen.endingStories[index],
   GameScreen.screenWidth - GameScreen.font.stringWidth("宽") * 4);
  this.startY = GameScreen.contentBottom - 20;
  this.scrollOffset = 0;
  this.lineCount = this.lines.length;
 }

 private void loadFrames() {
  int i = 0;
  while (i < this.frames.length) {
   // Image files are numbered from 1, so index 0 loads m1.png.
   this.frames[i] = GameScreen.loadImage(GameScreen.resourcePath + "/m" + (i + 1) + ".png");
   ++i;
  }
 }

 public CreditsScreen() {
  this.frameDelay = 100;
  this.frameTick = 0;
  this.autoPlay = false;
  this.frames = new Image[4];
  this.frameCount = this.frames.length;
  this.loadFrames();
  this.wrapText(0);
 }

 public final boolean handleKey(int keyCode) {
  switch (keyCode) {
  case 6:
  case Canvas.KEY_NUM5:
  case 5:
   // Wraps around: with four frames, index 3 goes back to 0.
   if (this.frameIndex < this.frameCount - 1) {
    ++this.frameIndex;
    this.wrapText(this.frameIndex);
    break;
   }
   this.frameIndex = 0;
   this.wrapText(this.frameIndex);
   break;
  case 7:
   return false;
  default:
  }
  return true;
 }

 public final void render(Graphics gg) {
  gg.setColor(0);
  gg.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
  // The tick only counts while autoPlay is set, because of the short-circuit. It is compared
  // before it is incremented, so with frameDelay 100 the frame changes on the 102nd call, when the
  // old value is 101.
  if (this.autoPlay && this.frameTick++ > this.frameDelay) {
   this.frameTick = 0;
   if (this.frameIndex < this.frameCount - 1) {
    ++this.frameIndex;
   } else {
    this.frameIndex = 0;
   }
  }
  gg.drawImage(this.frames[this.frameIndex], 
      GameScreen.screenWidth >> 1,
      GameScreen.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
  // Limits the text to a band from y = 5 of height contentBottom - 20.
  gg.setClip(0, 5, GameScreen.screenWidth, GameScreen.contentBottom - 20);
  // The scroll runs until the full text height plus one screen height has passed, then restarts.
  // For example, 10 lines of height 16 with gap 5 on a 320 px screen give 10 * 21 + 320 = 530
  // calls.
  if (this.scrollOffset < this.lineCount * (this.lineHeight + this.lineGap) + 
      GameScreen.screenHeight) {
   this.scrollOffset = this.scrollOffset + 1;
  } else {
   this.scrollOffset = 0;
  }
  int i = 0;
  while (i < this.lines.length) {
   int x = GameScreen.font.stringWidth("宽") * 2;
   int y = this.startY - this.scrollOffset + i * (this.lineHeight + this.lineGap);
   PanelRenderer.drawText(
    gg, 
    this.lines[i],
    x, 
    y,
    0, 
    16777215);
   ++i;
  }
  // Restores the full-screen clip so later drawing is not cut to the text band.
  gg.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
 }

}
