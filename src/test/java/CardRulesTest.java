/*
 * Checks card comparison, computer choices, bidding, bottom cards and scoring on 64-bit card masks
 * with one bit per card. The helpers build masks for single cards, sets of one rank and straights;
 * beats puts two plays into a fresh CardPlayer and asks canBeat. heldGame reaches the title screen
 * once and then returns the same held game to every later test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The rules a round rests on, run on the game's own CardPlayer and GameScreen code while the
 * game's frame loop is held (GameCanvas skips its tick while tickGate is not negative).
 */
@RunWith(EmulatorRunner.class)
public class CardRulesTest {

    // A card of rank 0 ('3') to 12 ('2') and suit 0 to 3; 52 and 53 are the jokers.
    static long card(int rank, int suit) {
        // Rank r and suit s give bit r * 4 + s: the 2 of suit 3 is bit 51, so bits 52 and 53 are
        // left for the jokers.
        return 1L << (rank * 4 + suit);
    }

    static long cards(int rank, int count) {
        long mask = 0L;
        // Takes count suits of one rank from suit 0 upward: cards(2, 3) is three 5s in suits 0 to
        // 2.
        for (int suit = 0; suit < count; suit++) {
            mask |= card(rank, suit);
        }
        return mask;
    }

    static long run(int from, int to) {
        long mask = 0L;
        for (int rank = from; rank <= to; rank++) {
            // One card per rank with the suit cycling by rank: run(0, 4) is the 3 through the 7.
            mask |= card(rank, rank % 4);
        }
        return mask;
    }

    /**
     * Bits 52 and 53 together, both jokers.
     */
    static final long ROCKET = 3L << 52;

    static boolean beats(long mine, long table) {
        CardPlayer player = new CardPlayer();
        // Seat 0's play is judged against the play in seat 2; with 0 on the table only the shape
        // of seat 0's play decides.
        player.played[0] = mine;
        player.played[2] = table;
        return player.canBeat();
    }

    static GameScreen heldGame() throws Exception {
        // A gate already at 0 or above means the loop is held, so only the first test in a JVM
        // walks to the title screen.
        if (DeviceInfo.canvas != null && DeviceInfo.canvas.game.tickGate >= 0) {
            return DeviceInfo.canvas.game;
        }
        Play.toTitle(Play.RIGHT_SOFT);
        GameScreen game = DeviceInfo.canvas.game;
        game.tickGate = 0;
        Thread.sleep(100);
        return game;
    }

    @Test
    public void playsThatBeatAndThatDoNot() throws Exception {
        heldGame();
        // A 4 beats a 3, the big joker beats the small one, and the small one beats a 2; a pair
        // cannot answer a single, and a straight of six cannot answer one of five; a four beats a
        // pair of 2s, and the rocket beats four 2s.
        assertTrue(beats(card(1, 0), card(0, 2)));
        assertFalse(beats(card(0, 0), card(1, 2)));
        assertTrue(beats(1L << 53, 1L << 52));
        assertTrue(beats(1L << 52, card(12, 3)));
        assertTrue(beats(cards(2, 2), cards(1, 2)));
        assertFalse(beats(cards(2, 2), card(1, 0)));
        assertTrue(beats(cards(2, 3) | card(0, 0), cards(1, 3) | card(10, 0)));
        assertFalse(beats(cards(1, 3) | card(11, 0), cards(2, 3) | card(0, 0)));
        assertTrue(beats(run(1, 5), run(0, 4)));
        assertFalse(beats(run(1, 6), run(0, 4)));
        assertTrue(beats(cards(0, 4), cards(12, 2)));
        assertTrue(beats(cards(1, 4), cards(0, 4)));
        assertFalse(beats(cards(0, 4), cards(1, 4)));
        assertTrue(beats(ROCKET, cards(12, 4)));
        assertFalse(beats(cards(12, 4), ROCKET));
        assertTrue(beats(cards(3, 2), 0L));
        assertFalse(beats(card(0, 0) | card(2, 0), 0L));
        // two triples carry two pairs, not four odd cards
        assertTrue(beats(cards(3, 3) | cards(4, 3) | cards(7, 2) | cards(9, 2), 0L));
        assertFalse(beats(cards(3, 3) | cards(4, 3) | card(7, 0) | card(8, 0) | card(9, 0) | card(11, 0), 0L));
    }

    // A computer seat leads the rocket from pairs and jokers, and breaks no four for a single and
    // no triple for a pair.
    @Test
    public void computerSeatsKeepTheirGroups() throws Throwable {
        heldGame();
        GameScreen.aiStrength = 2;
        CardPlayer player = new CardPlayer();
        player.hands[1] = cards(0, 2) | ROCKET;
        Play.call(player, "playFirst", (byte) 1);
        assertEquals(ROCKET, player.played[1]);

        player.hands[1] = cards(1, 4) | cards(5, 2);
        // From four 4s and a pair of 8s the single comes out of the pair, and from three 5s and a
        // pair of 9s the pair of 9s is chosen.
        assertEquals(card(5, 0), Play.call(player, "pickSingles", (byte) 1, 2));
        player.hands[1] = cards(2, 3) | cards(6, 2);
        assertEquals(cards(6, 2), Play.call(player, "pickPair", (byte) 1, 2));
    }

    @Test
    public void highestBidMakesTheLandlordAndNoBidIsADraw() throws Throwable {
        GameScreen game = heldGame();
        CardPlayer cards = (CardPlayer) Play.field(game, "gameState");
        // Seat 1's bid of 3 is the highest, so it becomes landlord and the game moves to screen 7.
        cards.multipliers = new byte[] {2, 3, 1};
        Play.call(game, "pickLandlord");
        assertEquals(1, cards.landlord);
        assertEquals(7, GameScreen.screenId);

        // On a tie at 2 the earlier seat, 0, wins.
        cards.multipliers = new byte[] {2, 2, 0};
        Play.call(game, "pickLandlord");
        assertEquals(0, cards.landlord);

        // With no bids the round is flagged a draw and goes to screen 9.
        cards.multipliers = new byte[] {0, 0, 0};
        Play.call(game, "pickLandlord");
        assertTrue(((Boolean) Play.field(game, "isDraw")).booleanValue());
        assertEquals(9, GameScreen.screenId);
    }

    @Test
    public void landlordTakesTheThreeBottomCards() throws Exception {
        heldGame();
        CardPlayer cards = new CardPlayer();
        cards.reset();
        cards.startRound();
        // A deal leaves three cards in the pool; giving them to landlord 0 brings its hand and
        // handCounts[0] to 20 and fills code slot 19.
        assertEquals(3, CardPlayer.countCards(cards.pool));
        cards.landlord = 0;
        cards.giveBottomCards();
        assertEquals(20, CardPlayer.countCards(cards.hands[0]));
        assertEquals(20, cards.handCounts[0]);
        assertTrue(cards.codes[19] != 0);
    }

    @Test
    public void scoringDoublesPerMultiplierStepAndForSpring() throws Throwable {
        GameScreen game = heldGame();
        CardPlayer cards = (CardPlayer) Play.field(game, "gameState");
        GameScreen.playMode = 0;
        cards.landlord = 1;
        cards.multipliers = new byte[] {0, 3, 0};
        cards.scale = 3;
        GameScreen.landlordWon = true;
        int coins = GameScreen.money[0];
        cards.settleScores();
        // At scale 3 with landlord seat 1 winning, seat 1 gains 24 and farmer 0 loses 12, which in
        // play mode 0 is also taken from money[0].
        assertEquals(3 * 8, cards.deltas[1]);
        assertEquals(-12, cards.deltas[0]);
        assertEquals(coins - 12, GameScreen.money[0]);

        // 春天: the landlord (seat 1) runs out and neither farmer ever played
        cards.scale = 1;
        // The landlord empties its hand on its own turn while both farmers have no plays, giving
        // winState 1 and a gain of 12 at scale 1.
        cards.hands[1] = 0L;
        game.turnSeat = 1;
        CardPlayer.playCounts = new int[] {0, 5, 0};
        Play.call(game, "finishRound");
        assertEquals(1, CardPlayer.winState);
        assertEquals(3 * 4, cards.deltas[1]);

        // 反春: a farmer runs out and the landlord played once
        cards.scale = 1;
        // winState is a shared static, so it is reset before the second case.
        CardPlayer.winState = 0;
        cards.hands[0] = 0L;
        cards.hands[1] = card(5, 0);
        game.turnSeat = 0;
        // Farmer seat 0 empties its hand after the landlord has played once, giving winState 2 and
        // a loss of 12 for the landlord.
        CardPlayer.playCounts = new int[] {4, 1, 2};
        CardPlayer.passCounts = new int[] {0, 3, 2};
        Play.call(game, "finishRound");
        assertEquals(2, CardPlayer.winState);
        assertEquals(-3 * 4, cards.deltas[1]);
    }
}
