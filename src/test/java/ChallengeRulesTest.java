/*
 * Sets up a single lead or a single round end for seat 0 in play mode 2 and checks which screen
 * follows: 14 or 9 when the challenge rule is kept and 79 when it is broken. A kept first-play
 * rule also raises the scale. The rule and target card are written straight into GameScreen
 * statics before each call.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The three challenge rules, checked on the game's own turn and round-end code while the frame
 * loop is held.
 */
@RunWith(EmulatorRunner.class)
public class ChallengeRulesTest {

    // Seat 0 leads the cards of mask with the rule in force and no card played yet.
    static void leadFirst(GameScreen game, CardPlayer cards, int rule, int target, long mask) throws Throwable {
        GameScreen.screenId = 14;
        GameScreen.playMode = 2;
        GameScreen.challengeRule = rule;
        GameScreen.challengeCard = target;
        GameScreen.cardsPlayed = 0;
        GameScreen.bonusPoints = -1;
        // The extra card at bit 40 (rank 10, suit 0) stays in hand, so playing the mask does not
        // end the round.
        cards.hands[0] = mask | 1L << 40;
        cards.played[1] = 0L;
        cards.played[2] = 0L;
        cards.scale = 1;
        cards.landlord = 0;
        cards.encodeHand();
        cards.handCounts[0] = CardPlayer.countCards(cards.hands[0]);
        // Every code from index 1 on gets setFlag, leaving index 0 as it is.
        for (int i = 1; i < cards.handCounts[0]; i++) {
            cards.codes[i] = CardPlayer.setFlag(cards.codes[i]);
        }
        game.turnSeat = 0;
        Play.set(game, "animTick", new Integer(0));
        Play.call(game, "updateTurn", new Integer(5));
    }

    @Test
    public void firstPlayRulesMetAndBroken() throws Throwable {
        GameScreen game = CardRulesTest.heldGame();
        Play.call(game, "loadImages");
        CardPlayer cards = (CardPlayer) Play.field(game, "gameState");
        // 3L << 8 is the pair of 5s at bits 8 and 9; target 9 lies in the pair and raises scale to
        // 2, while target 12 does not and leads to screen 79.
        long pair = 3L << 8;
        leadFirst(game, cards, 0, 9, pair);
        assertEquals(2, cards.scale);
        assertEquals(14, GameScreen.screenId);
        leadFirst(game, cards, 0, 12, pair);
        assertEquals(79, GameScreen.screenId);

        // 15L << 20 is the four 8s at bits 20 to 23; rule 2 is kept by leading this bomb, which
        // gives scale 3, and broken by leading the pair.
        long bomb = 15L << 20;
        leadFirst(game, cards, 2, 0, bomb);
        assertEquals(3, cards.scale);
        assertEquals(14, GameScreen.screenId);
        leadFirst(game, cards, 2, 0, pair);
        assertEquals(79, GameScreen.screenId);
    }

    @Test
    public void lastPlayRuleMetAndBroken() throws Throwable {
        GameScreen game = CardRulesTest.heldGame();
        CardPlayer cards = (CardPlayer) Play.field(game, "gameState");
        GameScreen.playMode = 2;
        GameScreen.challengeRule = 1;
        // Rule 1 judges the last play: seat 0 going out with the pair that holds bit 9 ends on
        // screen 9, and going out with the single at bit 12 ends on 79.
        GameScreen.challengeCard = 9;
        GameScreen.cardsPlayed = 1;
        cards.landlord = 0;
        cards.multipliers = new byte[] {3, 0, 0};
        cards.hands[0] = 0L;
        cards.played[0] = 3L << 8;
        game.turnSeat = 0;
        CardPlayer.scores[0] = 10;
        Play.call(game, "finishRound");
        assertEquals(9, GameScreen.screenId);

        cards.played[0] = 1L << 12;
        Play.call(game, "finishRound");
        assertEquals(79, GameScreen.screenId);
    }
}
