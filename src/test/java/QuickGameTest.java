/*
 * Plays one quick round through the emulator and checks that the landlord takes the extra cards,
 * that settling moves the human seat's coins by its delta, and that FIRE deals a fresh round.
 * bidUntil and playRound poll screenId every 20 ms and press keys only when the game waits on seat
 * 0. The test reads the CardPlayer held in the game's gameState field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class QuickGameTest {

    // Bids with fire on the human seat's turn until the game reaches screen.
    static void bidUntil(GameScreen game, int screen) throws Exception {
        // This loop has no time limit, so a screen that is never reached keeps the test running.
        while (GameScreen.screenId != screen) {
            if (GameScreen.screenId == 13 && game.bidSeat == 0 && game.bidsMade < 3) {
                Play.press(Play.FIRE);
            }
            Thread.sleep(20);
        }
    }

    // Plays the human seat: bids with fire, leads the card under the cursor, otherwise passes.
    static void playRound(GameScreen game, CardPlayer cards) throws Exception {
        long end = System.currentTimeMillis() + 120000;
        // The loop stops on screen 9 or 79, or after 120 seconds.
        while (GameScreen.screenId != 9 && GameScreen.screenId != 79 && System.currentTimeMillis() < end) {
            int screen = GameScreen.screenId;
            if (screen == 13 && game.bidSeat == 0 && game.bidsMade < 3) {
                Play.press(Play.FIRE);
            } else if (screen == 14 && game.turnSeat == 0 && ((Integer) Play.field(game, "animTick")).intValue() == 0) {
                // Once both others have passed, or while the hand still holds all 20 cards, UP
                // picks the card under the cursor and FIRE plays it. Otherwise FIRE alone passes.
                if (cards.othersPassed() || cards.handCounts[0] == 20) {
                    Play.press(Play.UP);
                }
                Play.press(Play.FIRE);
            } else if (screen == 21) {
                Play.press(Play.FIRE);
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void quickRoundSettlesAndDealsAgain() throws Exception {
        Play.toTitle(Play.RIGHT_SOFT);
        GameScreen game = DeviceInfo.canvas.game;
        CardPlayer cards = (CardPlayer) Play.field(game, "gameState");
        int coins = GameScreen.money[0];
        Play.press(Play.FIRE);
        Play.waitFor(12);
        bidUntil(game, 14);
        // The landlord holds 17 dealt cards plus the 3 extra cards, 20 in all.
        assertEquals(20, CardPlayer.countCards(cards.hands[cards.landlord]));
        playRound(game, cards);
        Play.waitFor(9);
        assertTrue(cards.deltas[cards.landlord] != 0);
        assertEquals(coins + cards.deltas[0], GameScreen.money[0]);

        // FIRE on settlement screen 9 returns to screen 12, and the new deal gives seat 0 its 17
        // cards.
        Play.press(Play.FIRE);
        Play.waitFor(12);
        assertEquals(17, CardPlayer.countCards(cards.hands[0]));
    }
}
