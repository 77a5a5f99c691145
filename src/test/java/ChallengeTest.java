/*
 * Plays a whole challenge round on the live loop: picks the third title entry, bids until the
 * destiny-card screen, checks the rule text shown, and then keeps seat 0 playing until the round
 * ends on screen 9 or 79. From seat 0's first or last play it then works out whether the rule was
 * kept, and checks that the screen reached agrees.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class ChallengeTest {

    static boolean has(long mask, int bit) {
        // True when bit number bit of mask is set.
        return (mask >> bit & 1L) != 0L;
    }

    @Test
    public void challengeRoundIsJudgedByTheRuleShown() throws Exception {
        Play.toTitle(Play.RIGHT_SOFT);
        GameScreen game = DeviceInfo.canvas.game;
        CardPlayer cards = (CardPlayer) Play.field(game, "gameState");
        Play.press(Play.DOWN);
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        Play.waitFor(12);
        QuickGameTest.bidUntil(game, GameScreen.SCREEN_DESTINY_CARD);
        int rule = GameScreen.challengeRule;
        String shown = GameScreen.challengeHints[rule];
        // Rules 0 and 1 need the target card in seat 0's hand and a text that matches the hint up
        // to its XXX placeholder; rule 2's hint is shown unchanged.
        if (rule != 2) {
            assertTrue(has(cards.hands[0], GameScreen.challengeCard));
            assertEquals(shown.substring(0, shown.indexOf("XXX")), GameScreen.challengeText.substring(0, shown.indexOf("XXX")));
        } else {
            assertEquals(shown, GameScreen.challengeText);
        }
        Play.press(Play.FIRE);
        Play.waitFor(14);
        long firstPlay = 0L;
        while (GameScreen.screenId != 9 && GameScreen.screenId != 79) {
            if (GameScreen.screenId == 14 && game.turnSeat == 0 && ((Integer) Play.field(game, "animTick")).intValue() == 0) {
                // UP is pressed before FIRE when both other seats have passed or seat 0 still
                // holds all 20 cards.
                if (cards.othersPassed() || cards.handCounts[0] == 20) {
                    Play.press(Play.UP);
                }
                Play.press(Play.FIRE);
                if (firstPlay == 0L) {
                    // Only seat 0's first play is kept, for the first-play rules.
                    firstPlay = cards.played[0];
                }
            } else if (GameScreen.screenId == 21) {
                Play.press(Play.FIRE);
            }
            Thread.sleep(20);
        }
        boolean met;
        if (rule == 0) {
            met = has(firstPlay, GameScreen.challengeCard);
        } else if (rule == 2) {
            met = GameScreen.hasBomb(firstPlay);
        } else {
            // Rule 1 is kept only when seat 0 made the round's last move and that play held the
            // target card.
            met = game.turnSeat == 0 && has(cards.played[0], GameScreen.challengeCard);
        }
        // The round must end on screen 9 exactly when the rule was kept and seat 0 scored above
        // zero, and on 79 otherwise.
        assertEquals(met && CardPlayer.scores[0] > 0, GameScreen.screenId == 9);
    }
}
