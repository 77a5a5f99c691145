/*
 * Drives campaign features through GameScreen statics and handleKeyAction, setting screenId
 * directly before each key so that no menus need walking. Each test first holds the frame loop
 * through CardRulesTest.heldGame and then changes shared statics such as money, item counts,
 * active items and play mode. Flags that later checks rely on are cleared again at the end of a
 * test. Card masks come from CardRulesTest.card.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * What the campaign rests on, run on the game's own key handlers and round code while the frame
 * loop is held: shop prices, the items' effects, and a beaten boss opening the next level.
 */
@RunWith(EmulatorRunner.class)
public class CampaignRulesTest {

    static long card(int rank, int suit) {
        return CardRulesTest.card(rank, suit);
    }

    static boolean has(long mask, long card) {
        return (mask & card) != 0L;
    }

    // A key handled on a screen.
    static void key(int screen, int key) {
        // Setting screenId first makes handleKeyAction act for that screen.
        GameScreen.screenId = screen;
        DeviceInfo.canvas.game.handleKeyAction(key);
    }

    static CardPlayer cards() throws Exception {
        // Reads the game's private gameState field through the Play reflection helper; heldGame
        // also makes sure the loop is held first.
        return (CardPlayer) Play.field(CardRulesTest.heldGame(), "gameState");
    }

    @Test
    public void shopPricesHalveWithTheDiscountCardAndSellingPaysHalf() throws Exception {
        CardRulesTest.heldGame();
        // In the shop, screen 57, cursor 8 with 140 coins: one purchase without debug mode leaves
        // 70, so this item costs 70.
        GameScreen.menuCursor = 8;
        GameScreen.itemCounts[8] = 0;
        GameScreen.money[0] = 140;
        GameScreen.debugMode = false;
        key(57, Play.FIRE);
        assertEquals(70, GameScreen.money[0]);
        // With debugMode on the price is 35, so two more purchases go from 70 to 0 and a fourth
        // press with no coins buys nothing, leaving 3 items.
        GameScreen.debugMode = true;
        key(57, Play.FIRE);
        key(57, Play.FIRE);
        assertEquals(0, GameScreen.money[0]);
        key(57, Play.FIRE);
        assertEquals(0, GameScreen.money[0]);
        assertEquals(3, GameScreen.itemCounts[8]);
        // Selling one on screen 63 pays back 35 and drops the count to 2.
        key(63, Play.FIRE);
        assertEquals(35, GameScreen.money[0]);
        assertEquals(2, GameScreen.itemCounts[8]);
        // debugMode is a shared static and is switched off again.
        GameScreen.debugMode = false;
    }

    @Test
    public void itemsBeforeTheRoundChangeTheDeal() throws Throwable {
        CardPlayer live = cards();
        // With items 1 to 3 set in play mode 0, a fresh deal gives seat 0 the big joker and a
        // four, starts scale at 4, and startRound clears all three flags.
        GameScreen.playMode = 0;
        GameScreen.itemActive[1] = true;
        GameScreen.itemActive[2] = true;
        GameScreen.itemActive[3] = true;
        CardPlayer deal = new CardPlayer();
        deal.reset();
        deal.startRound();
        assertTrue(CardPlayer.hasBigJoker(deal.hands[0]));
        assertTrue(deal.hasFour(deal.hands[0]));
        assertEquals(4, deal.scale);
        assertFalse(GameScreen.itemActive[1] || GameScreen.itemActive[2] || GameScreen.itemActive[3]);

        // Item 0 makes seat 0 the landlord although seat 1 bid 3, and it is cleared once used.
        GameScreen.itemActive[0] = true;
        live.multipliers = new byte[] {1, 3, 2};
        Play.call(DeviceInfo.canvas.game, "pickLandlord");
        assertEquals(0, live.landlord);
        assertFalse(GameScreen.itemActive[0]);
    }

    // Seat 2 answers seat 1's 3 while seat 0, the landlord, holds a single A.
    static long seatTwoAnswers(CardPlayer live) {
        GameScreen.playMode = 1;
        GameScreen.mapNode = 0;
        GameScreen.bonusPoints = -1;
        live.landlord = 0;
        live.strategy = 0;
        live.hands[0] = card(11, 0);
        live.hands[1] = card(4, 1) | card(6, 1) | card(7, 1) | card(8, 2) | card(9, 2) | card(10, 3);
        live.hands[2] = card(1, 2) | card(3, 2) | card(5, 3) | card(8, 0) | card(9, 0) | card(10, 1);
        live.played[0] = 0L;
        live.played[1] = card(0, 0);
        live.played[2] = 0L;
        // Seat 2 makes its move against seat 1's 3 under whichever item flags are active, and seat
        // 0's hand is returned so the caller can see whether the A was taken.
        live.playTurn((byte) 2);
        return live.hands[0];
    }

    @Test
    public void crackCardStopsTheComputerSwapAndBindCardMakesItPass() throws Exception {
        CardPlayer live = cards();
        // With no items the computer swap takes seat 0's A; item 4 keeps the A while seat 2 still
        // plays, and item 6 leaves seat 2 with an empty play.
        assertFalse(has(seatTwoAnswers(live), card(11, 0)));
        GameScreen.itemActive[4] = true;
        assertTrue(has(seatTwoAnswers(live), card(11, 0)));
        assertTrue(live.played[2] != 0L);
        GameScreen.itemActive[6] = true;
        seatTwoAnswers(live);
        assertEquals(0L, live.played[2]);
        // Both flags are shared statics and are cleared for later tests.
        GameScreen.itemActive[4] = false;
        GameScreen.itemActive[6] = false;
    }

    @Test
    public void itemsDuringPlay() throws Exception {
        CardPlayer live = cards();
        GameScreen.playMode = 1;
        // Items 5 to 8 get one unit each and are marked unused this round, so each can be used
        // once from screen 58.
        for (int i = 5; i < 9; i++) {
            GameScreen.itemCounts[i] = 1;
            GameScreen.itemUsedInRound[i] = false;
        }
        GameScreen.menuCursor = 6;
        // Item 6 is refused while seat 1 has a play on the table and accepted once that play is
        // cleared, returning to screen 14.
        live.played[1] = card(0, 0);
        key(58, Play.FIRE);
        assertFalse(GameScreen.itemActive[6]);
        live.played[1] = 0L;
        key(58, Play.FIRE);
        assertTrue(GameScreen.itemActive[6]);
        assertEquals(14, GameScreen.screenId);
        GameScreen.itemActive[6] = false;

        GameScreen.menuCursor = 8;
        // Item 8 trades seat 0's 3 for the 2 held by seat 1, the highest card in either other
        // hand; a second use in the same round changes nothing.
        live.hands[0] = card(0, 0) | card(5, 0);
        live.hands[1] = card(12, 0) | card(1, 1);
        live.hands[2] = card(11, 0) | card(2, 2);
        key(58, Play.FIRE);
        assertEquals(card(5, 0) | card(12, 0), live.hands[0]);
        assertTrue(has(live.hands[1], card(0, 0)));
        key(58, Play.FIRE);
        assertEquals(card(5, 0) | card(12, 0), live.hands[0]);

        GameScreen.menuCursor = 5;
        // Item 5 leads to screen 2 and uses up its single unit.
        key(58, Play.FIRE);
        assertEquals(2, GameScreen.screenId);
        assertEquals(0, GameScreen.itemCounts[5]);

        GameScreen.menuCursor = 7;
        // Item 7 leads to screen 12, and seat 0 again holds 17 cards.
        GameScreen.itemCounts[7] = 1;
        key(58, Play.FIRE);
        assertEquals(12, GameScreen.screenId);
        assertEquals(17, CardPlayer.countCards(live.hands[0]));
    }

    @Test
    public void beatingTheBossOpensTheNextLevelWithItsRewards() throws Throwable {
        CardPlayer live = cards();
        GameScreen game = DeviceInfo.canvas.game;
        GameScreen.playMode = 1;
        GameScreen.mapNode = 0;
        GameScreen.hiddenStage = 0;
        game.levelsCleared = 0;
        GameScreen.money[0] = 1000;
        GameScreen.money[1] = 1;
        GameScreen.itemCounts[6] = 0;
        // Landlord seat 0 has an empty hand on its own turn, so finishRound scores a landlord win
        // at map node 0 of the campaign.
        live.landlord = 0;
        live.multipliers = new byte[] {1, 0, 0};
        live.scale = 1;
        live.hands[0] = 0L;
        game.turnSeat = 0;
        CardPlayer.playCounts = new int[] {2, 2, 2};
        CardPlayer.passCounts = new int[] {1, 1, 1};
        Play.call(game, "finishRound");
        // The win leads to screen 9, takes seat 1's single coin, pays seat 0 the 2 from the round
        // plus 500, grants 50 of item 6 and counts one level cleared.
        assertEquals(9, GameScreen.screenId);
        assertEquals(0, GameScreen.money[1]);
        assertEquals(1000 + 2 + 500, GameScreen.money[0]);
        assertEquals(50, GameScreen.itemCounts[6]);
        assertEquals(1, game.levelsCleared);

        // FIRE on screen 9 opens screen 59, which takes one FIRE per entry of levelTexts[0] before
        // reaching screen 2, and neither the level count nor the items change a second time.
        key(9, Play.FIRE);
        assertEquals(59, GameScreen.screenId);
        for (int page = 0; page < game.levelTexts[0].length; page++) {
            key(59, Play.FIRE);
        }
        assertEquals(2, GameScreen.screenId);
        assertEquals(1, game.levelsCleared);
        assertEquals(50, GameScreen.itemCounts[6]);
        // RIGHT and then FIRE on screen 2 open the shop, screen 57.
        key(2, Play.RIGHT);
        key(2, Play.FIRE);
        assertEquals(57, GameScreen.screenId);
    }
}
