/*
 * Drives the running game with Play key presses and checks what its screens draw, what quitting a
 * round costs, how a system pause restores the music, and that saveGame and loadGame round-trip
 * the record. The helpers title and open bring the game to the title menu and then into one of its
 * entries. pauseOnMyTurn bids through a deal and pauses on the human seat's turn, and quit leaves
 * through the pause menu. drawn renders the current screen into a Graphics that keeps only the
 * drawn strings.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;
import org.junit.runner.RunWith;

// The title menu's screens, the pause menu and the record. Each test starts and ends on the title.
@RunWith(EmulatorRunner.class)
public class MenusTest {

    @Test
    public void helpPagesShowTheWholeText() throws Exception {
        GameScreen game = open("帮助说明", 4);
        StringBuffer shown = new StringBuffer();
        // Each page's strings are collected before DOWN turns to the next page, so shown holds
        // every page in order.
        for (int page = 0; page < game.helpPageCount; page++) {
            shown.append(drawn(game));
            Play.press(Play.DOWN);
        }
        // on the help screen a blank line wraps to an empty line
        assertEquals(4, GameScreen.screenId);
        // wrapText treats blank lines this way only while screenId is 4, hence the screen check
        // just before it.
        assertArrayEquals(new String[] {"a", "", ""}, GameScreen.wrapText("a\r\n\n", 100));
        Play.press(Play.RIGHT_SOFT);
        Play.waitFor(1);
        // The drawn lines carry no line breaks, so the file's text is compared with CR and LF
        // stripped.
        String text = ((ResourcePack) Play.field(game, "resourcePack")).readText("/help.txt");
        assertEquals(text.replace("\r", "").replace("\n", ""), shown.toString());
    }

    @Test
    public void aboutShowsTheWholeText() throws Exception {
        GameScreen game = open("游戏关于", 3);
        String shown = drawn(game);
        Play.press(Play.RIGHT_SOFT);
        Play.waitFor(1);
        // The about text is drawn line by line, followed last by the 返回 soft-key label.
        assertEquals(SmsSender.about.replace("\n", "") + "返回", shown);
    }

    @Test
    public void playerStatusShowsTheFigures() throws Exception {
        GameScreen game = title();
        // The figures are set before the screen opens so that its render shows exactly these
        // values.
        GameScreen.money[0] = 4321;
        game.winCount = 7;
        game.lossCount = 3;
        GameScreen.bestScore = 96;
        open("玩家状态", 30);
        String shown = drawn(game);
        Play.press(Play.RIGHT_SOFT);
        Play.waitFor(1);
        assertEquals("玩家状态金币：4321胜局：7负局：3最高得分：96返回", shown);
    }

    // Leaving a quick round from the pause menu, after a look at the help, which returns to the
    // round.
    @Test
    public void quittingAQuickRoundCosts40Coins() throws Exception {
        open("快速开始", 12);
        GameScreen game = pauseOnMyTurn();
        // The help entry is three steps down the pause menu. Right soft on help screen 4 returns
        // to round screen 14, and then the game is paused again to quit.
        for (int i = 0; i < 3; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE);
        Play.waitFor(4);
        Play.press(Play.RIGHT_SOFT);
        Play.waitFor(14);
        pauseOnMyTurn();
        int coins = GameScreen.money[0];
        quit(1);
        assertEquals(coins - 40, GameScreen.money[0]);
    }

    // The map reloads the save, so the penalty must be in it.
    @Test
    public void quittingACampaignRoundCosts40Coins() throws Exception {
        // Campaign mode opens on map screen 2. FIRE leads through screen 57 to the round, and a
        // second RIGHT_SOFT is needed only when screen 54 shows up first.
        open("争霸模式", 2);
        Play.press(Play.FIRE);
        Play.waitFor(57);
        Play.press(Play.RIGHT_SOFT);
        if (GameScreen.screenId == 54) {
            Play.press(Play.RIGHT_SOFT);
        }
        pauseOnMyTurn();
        int coins = GameScreen.money[0];
        quit(2);
        // After quit(2) lands back on the map, RIGHT_SOFT goes to the title, and money is read
        // there.
        Play.press(Play.RIGHT_SOFT);
        Play.waitFor(1);
        assertEquals(coins - 40, GameScreen.money[0]);
    }

    @Test
    public void systemPauseReturnsToTheScreenItLeftWithTheMusic() throws Exception {
        title();
        // Showing another Displayable hides the canvas, so the game pauses on screen 91 and drops
        // bgMusic. Returning the canvas and pressing right soft must bring back the title with a
        // started player.
        DeviceInfo.display.setCurrent(new Form(""));
        Play.waitFor(91);
        assertNull(GameScreen.bgMusic);
        DeviceInfo.display.setCurrent(DeviceInfo.canvas);
        Play.press(Play.RIGHT_SOFT);
        Play.waitFor(1);
        assertEquals(Player.STARTED, GameScreen.bgMusic.player.getState());
    }

    @Test
    public void theRecordReadsBackWhatWasWritten() throws Throwable {
        GameScreen game = title();
        game.winCount = 11;
        game.lossCount = 12;
        game.lives = 13;
        CardPlayer.scores[2] = 14;
        GameScreen.deviceId = "98765";
        GameScreen.money[5] = 15;
        int items = GameScreen.itemCounts[8];
        game.saveGame();
        // Each saved value is zeroed after the save, and itemCounts[8] is changed to items + 1.
        // The flags are set true. The assert then shows loadGame restores the saved values and
        // clears both flags.
        game.winCount = game.lossCount = game.lives = CardPlayer.scores[2] = GameScreen.money[5] = 0;
        GameScreen.deviceId = "";
        GameScreen.itemCounts[8] = items + 1;
        GameScreen.hasEvent = GameScreen.awaitingDouble = true;
        Play.call(game, "loadGame");
        assertArrayEquals(new int[] {11, 12, 13, 14, 15, items}, new int[] {game.winCount, game.lossCount, game.lives,
                CardPlayer.scores[2], GameScreen.money[5], GameScreen.itemCounts[8]});
        assertEquals("98765", GameScreen.deviceId);
        assertTrue(!GameScreen.hasEvent && !GameScreen.awaitingDouble);
    }

    @Test
    public void splitByCharKeepsEmptyPiecesButNoTrailingOne() throws Throwable {
        GameScreen game = DeviceInfo.canvas.game;
        // Empty pieces between and before separators are kept. A trailing separator adds no piece,
        // and an empty string gives no pieces at all.
        assertArrayEquals(new String[] {"a", "", "b"}, (Object[]) Play.call(game, "splitByChar", "a,,b", ','));
        assertArrayEquals(new String[] {"a", "b"}, (Object[]) Play.call(game, "splitByChar", "a,b,", ','));
        assertArrayEquals(new String[] {"", "a"}, (Object[]) Play.call(game, "splitByChar", ",a", ','));
        assertArrayEquals(new String[0], (Object[]) Play.call(game, "splitByChar", "", ','));
    }

    // Off the help screen nothing is dropped: lines break at each LF and before the character that
    // reaches the width.
    @Test
    public void wrapTextKeepsEveryCharacter() throws Exception {
        title();
        int w = GameScreen.font.charWidth('字');
        // At width 3w, two characters measure 2w and fit, but the third reaches 3w and starts a
        // new line. The LF then ends that line before the last 字.
        assertArrayEquals(new String[] {"字字", "字", "字"}, GameScreen.wrapText("字字字\n字", 3 * w));
        assertArrayEquals(new String[] {"ab", ""}, GameScreen.wrapText("ab\n", 100));
        assertArrayEquals(new String[] {""}, GameScreen.wrapText("", 100));
    }

    private static GameScreen title() throws Exception {
        // Off the title, the game is expected to be on music prompt 90, and left soft answers it.
        if (GameScreen.screenId != 1) {
            Play.waitFor(90);
            Play.press(Play.LEFT_SOFT);
        }
        Play.waitFor(1);
        return DeviceInfo.canvas.game;
    }

    // Turns the title menu to the entry and chooses it.
    private static GameScreen open(String entry, int screen) throws Exception {
        GameScreen game = title();
        Play.select(entry);
        Play.press(Play.FIRE);
        Play.waitFor(screen);
        Play.press('#'); // used by none of these screens: returns once the game thread entered it
        return game;
    }

    // Bids as the deal goes and opens the pause menu on the player's turn.
    private static GameScreen pauseOnMyTurn() throws Exception {
        GameScreen game = DeviceInfo.canvas.game;
        // The loop runs for at most 2000 rounds of 10 ms. It presses FIRE while seat 0 bids with
        // fewer than 3 bids made, and presses LEFT_SOFT on screen 14 once it is seat 0's turn and
        // animTick is 0. waitFor(19) fails the test if the pause screen never appears.
        for (int i = 0; i < 2000 && GameScreen.screenId != 19; i++) {
            if (GameScreen.screenId == 13 && game.bidSeat == 0 && game.bidsMade < 3) {
                Play.press(Play.FIRE);
            }
            if (GameScreen.screenId == 14 && game.turnSeat == 0 && (Integer) Play.field(game, "animTick") == 0) {
                Play.press(Play.LEFT_SOFT);
            }
            Thread.sleep(10);
        }
        Play.waitFor(19);
        return game;
    }

    private static void quit(int screen) throws Exception {
        // The quit entry is four steps down the pause menu. FIRE leads to confirm screen 20, and
        // LEFT_SOFT accepts it before waiting for the screen the round returns to.
        for (int i = 0; i < 4; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE);
        Play.waitFor(20);
        Play.press(Play.LEFT_SOFT);
        Play.waitFor(screen);
    }

    // The strings the current screen draws, in order.
    private static String drawn(GameScreen game) {
        final StringBuffer text = new StringBuffer();
        // Only drawString records anything. The font starts as the game's font and getFont returns
        // the last one set, so code that reads it back measures with a real font.
        game.render(new Graphics() {
            private Font font = GameScreen.font;
            public void setFont(Font f) { font = f; }
            public Font getFont() { return font; }
            public void drawString(String s, int x, int y, int anchor) { text.append(s); }
            public void setColor(int rgb) { }
            public void setClip(int x, int y, int w, int h) { }
            public void fillRect(int x, int y, int w, int h) { }
            public void drawRect(int x, int y, int w, int h) { }
            public void drawImage(Image i, int x, int y, int anchor) { }
            public void drawRegion(Image i, int x, int y, int w, int h, int t, int dx, int dy, int anchor) { }
        });
        return text.toString();
    }
}
