import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The SMS purchases of the shop menu, played with keys. The served jsr-120 connection sends
 * nothing, so a purchase answers unpaid; only here does SmsSender.free make a payment succeed.
 */
@RunWith(EmulatorRunner.class)
public class SmsPurchaseTest {

    // From the start or from the map (node 4 kept), through the shop menu to one of its entries.
    private static void openShopEntry(String entry, int screen) throws Exception {
        if (GameScreen.screenId != 2) {
            Play.toTitle(Play.RIGHT_SOFT);
            Play.press(Play.DOWN);
            Play.press(Play.FIRE);
            Play.waitFor(2);
            Play.press(Play.LEFT);
        }
        Play.press(Play.FIRE);
        Play.waitFor(62);
        while (!GameScreen.commandNames[GameScreen.commandCursor].equals(entry)) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE);
        Play.waitFor(screen);
    }

    private static String shown() {
        return ((CardSprite) GameScreen.actionStack.lastElement()).title;
    }

    // The result panel goes with any key, then the right soft key leaves the offer for the map.
    private static void leave() throws Exception {
        Play.press(Play.RIGHT_SOFT);
        Play.press(Play.RIGHT_SOFT);
        Play.waitFor(2);
        assertEquals(0, GameScreen.actionStack.size());
    }

    @Test
    public void unpaidCoinPurchaseGrantsNothingAndShowsTheFailure() throws Exception {
        openShopEntry("购买金币", 64);
        assertEquals("购买金币", shown());
        assertEquals(SmsSender.helpText, GameScreen.defaultPanel.text);
        int coins = GameScreen.money[0];
        Play.press(Play.FIRE);
        assertEquals("发送失败", shown());
        assertEquals(coins, GameScreen.money[0]);
        leave();
    }

    @Test
    public void paidCoinPurchaseAddsAndSaves9999() throws Throwable {
        openShopEntry("购买金币", 64);
        int coins = GameScreen.money[0];
        SmsSender.free = true;
        try {
            Play.press(Play.FIRE);
        } finally {
            SmsSender.free = false;
        }
        assertEquals("发送成功\n获得金币9999", shown());
        assertEquals(coins + 9999, GameScreen.money[0]);
        leave();
        GameScreen.money[0] = 0;
        Play.call(DeviceInfo.canvas.game, "loadGame");
        assertEquals(coins + 9999, GameScreen.money[0]);
    }

    @Test
    public void paidHintBagsAndDiscountCardAreKeptInTheRecord() throws Exception {
        GameScreen game = DeviceInfo.canvas.game;
        openShopEntry("购买锦囊", 81);
        int bags = game.hintBags;
        SmsSender.free = true;
        try {
            Play.press(Play.FIRE);
            assertEquals(bags + 20, game.hintBags);
            Play.press(Play.RIGHT_SOFT);
            Play.press(Play.RIGHT_SOFT);
            GameScreen.debugMode = false;
            openShopEntry("购买打折卡", 68);
            Play.press(Play.FIRE);
        } finally {
            SmsSender.free = false;
        }
        assertTrue(GameScreen.debugMode);
        // bought once: a second confirm, unpaid, still shows the card as bought
        Play.press(Play.RIGHT_SOFT);
        Play.press(Play.FIRE);
        assertEquals("已购买！", shown());
        game.hintBags = 0;
        GameScreen.debugMode = false;
        leave();
        assertEquals(bags + 20, game.hintBags);
        assertTrue(GameScreen.debugMode);
    }
}
