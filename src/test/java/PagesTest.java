import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class PagesTest {

    @Test
    public void linkEntryShowsPagesFollowsLinksGoesBackPostsAndReturnsToTitle() throws Exception {
        int port = freePort();
        PageServer server = new PageServer(port, new File("stubs/pages"));
        new Thread(server).start();
        try {
            PageLoader p = openLink("http://localhost:" + port + "/");
            shows(p, "欢迎来到游戏社区");
            assertEquals("斗地主技巧", p.pageLines[1][0]);
            assertEquals("tips.txt", p.links[1]);
            assertNull(p.links[0]);
            Play.press(Play.DOWN);
            Play.press(Play.FIRE);
            shows(p, "斗地主技巧 \u2474");
            for (int i = 0; i < 5; i++) {
                Play.press(Play.DOWN);
            }
            Play.press(Play.LEFT);
            shows(p, "欢迎来到游戏社区");
            assertEquals(1, p.historyCount);
            Play.press(Play.DOWN);
            Play.press(Play.FIRE);
            shows(p, "留言板");
            // back and forward again: the board took the tips' slot, not the tips' line 5
            Play.press(Play.LEFT);
            Play.press(Play.RIGHT);
            assertEquals("留言板", p.pageLines[0][0]);
            assertEquals(0, Play.field(p, "selectedLine"));
            Play.press(Play.DOWN);
            Play.press(Play.FIRE);
            p.box.setString("hi 你好");
            p.commandAction(new Command("提交", Command.BACK, 1), p.box);
            shows(p, "您的留言已发表：");
            assertEquals("hi_你好", p.pageLines[1][0]);
            // the text box hid the canvas, which paused the game
            Play.waitFor(91);
            Play.press(Play.RIGHT);
            Play.waitFor(105);
            // a page of over 1024 bytes, sent without a Content-Length, is read to its end
            p.loadUrl("rules.txt?nolength");
            shows(p, "斗地主规则");
            assertEquals("8#", p.links[17]);
            Play.press('0');
            Play.waitFor(1);
        } finally {
            server.close();
        }
    }

    @Test
    public void serverDownRetriesOnceThenShowsLoadFailedAndItsLinkGoesHome() throws Exception {
        PageLoader p = openLink("http://localhost:" + freePort() + "/");
        for (int i = 0; i < 400 && !(p.failCount == 2 && p.state == 1); i++) {
            Thread.sleep(25);
        }
        Thread.sleep(300);
        assertEquals(2, p.failCount);
        assertEquals("加载失败！", p.pageLines[0][0]);
        assertEquals("0#", p.links[1]);
        assertEquals("9#", p.links[2]);
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        Play.waitFor(1);
    }

    @Test
    public void parsePageRejectsBadLineCountsAndTakesLinksOnlyAfterText() throws Throwable {
        PageLoader p = new PageLoader();
        p.width = 240;
        String[] bad = {"3#a\u0007", "-1#a\u0007"};
        for (int i = 0; i < bad.length; i++) {
            try {
                Play.call(p, "parsePage", bad[i]);
                fail(bad[i]);
            } catch (IllegalArgumentException e) {
                assertEquals("line count", e.getMessage());
            }
        }
        Play.call(p, "parsePage", "2#<link=x>\u0007b<link=1#y?z>\u0007");
        assertNull(p.links[0]);
        assertEquals("1#y?z", p.links[1]);
        assertEquals("b", p.pageLines[1][0]);
    }

    @Test
    public void historyKeepsTheLastTenPagesAndSkipsPagesMarkedFiveHash() throws Throwable {
        PageLoader p = new PageLoader();
        p.width = 240;
        p.historyUrls = new String[10];
        p.historyContent = new String[10];
        p.historyLine = new int[10];
        p.historyScroll = new int[10];
        for (int i = 0; i <= 11; i++) {
            p.url = "u" + i;
            p.responseBytes = ("1#" + (i == 11 ? "x<link=5#>" : "p" + i) + "\u0007").getBytes("UTF-8");
            Play.set(p, "responseLength", Integer.valueOf(p.responseBytes.length));
            Play.call(p, "onLoadResult", Boolean.TRUE);
            // the cursor is left on line i, scrolled by i
            p.historyLine[p.historyCount - 1] = p.historyScroll[p.historyCount - 1] = i;
        }
        assertEquals(10, p.historyCount);
        assertEquals("u1", p.historyUrls[0]);
        assertEquals("u10", p.historyUrls[9]);
        assertEquals("1#p10\u0007", p.historyContent[9]);
        // back to u9 restores where the cursor was on u9
        Play.call(p, "back");
        assertEquals("p9", p.pageLines[0][0]);
        assertEquals(9, Play.field(p, "selectedLine"));
        assertEquals(9, Play.field(p, "scrollPos"));
    }

    @Test
    public void encodeUrlTurnsSpacesToUnderscoresAndNonAsciiToUtf8Escapes() throws Throwable {
        assertEquals("board.txt?a=1&txt=a_b%e4%bd%a0%c3%a9", Play.call(PageLoader.class, "encodeUrl", "board.txt?a=1&txt=a b你é"));
    }

    private static PageLoader openLink(String url) throws Exception {
        if (GameScreen.screenId != 1) {
            Play.toTitle(Play.RIGHT_SOFT);
        }
        SmsSender.linkUrl = url;
        GameScreen game = DeviceInfo.canvas.game;
        for (int i = 0; i < 10 && !SmsSender.linkName.equals(((String[]) Play.field(game, "titleMenuItems"))[1]); i++) {
            Play.press(Play.UP);
        }
        Play.press(Play.FIRE);
        Play.waitFor(105);
        return game.pageLoader;
    }

    private static void shows(PageLoader p, String first) throws Exception {
        for (int i = 0; i < 400 && !(p.state == 1 && first.equals(p.pageLines[0][0])); i++) {
            Thread.sleep(25);
        }
        assertEquals(first, p.pageLines[0][0]);
    }

    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }
}
