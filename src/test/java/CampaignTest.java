/*
 * Plays a first campaign level end to end through real key presses on the running frame loop: buy
 * an item in the shop, use it before the deal, play a whole round and check both players' coins
 * against the round's deltas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class CampaignTest {

    static GameScreen game() {
        return DeviceInfo.canvas.game;
    }

    static CardPlayer cards() throws Exception {
        return (CardPlayer) Play.field(game(), "gameState");
    }

    @Test
    public void firstLevelWithAnItemFromTheShop() throws Exception {
        Play.toTitle(Play.RIGHT_SOFT);
        GameScreen game = game();
        CardPlayer cards = cards();
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        Play.waitFor(2);
        Play.press(Play.FIRE);
        Play.waitFor(57);
        Play.press(Play.RIGHT);
        Play.press(Play.FIRE);
        // The second shop item costs 60 from the opening 5000 coins.
        assertEquals(5000 - 60, GameScreen.money[0]);
        Play.press(Play.RIGHT_SOFT);
        Play.waitFor(54);
        Play.press(Play.FIRE);
        Play.waitFor(55);
        Play.press(Play.FIRE);
        // Taking the item on screen 55 uses up the bought unit before the deal.
        assertEquals(0, GameScreen.itemCounts[1]);
        Play.press(Play.RIGHT_SOFT);
        Play.waitFor(13);
        // The active item 1 deals seat 0 the big joker.
        assertTrue(CardPlayer.hasBigJoker(cards.hands[0]));
        QuickGameTest.playRound(game, cards);
        Play.waitFor(9);
        // After the round seat 0 has the post-shop amount plus its delta, and seat 1 has its
        // starting 3999 plus its own.
        assertEquals(5000 - 60 + cards.deltas[0], GameScreen.money[0]);
        assertEquals(3999 + cards.deltas[1], GameScreen.money[1]);
        assertEquals(0, GameScreen.itemCounts[1]);
    }
}
