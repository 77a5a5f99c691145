import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class ChallengeTest {

    static boolean has(long mask, int bit) {
        return (mask >> bit & 1L) != 0L;
    }

    static void call(GameScreen game, String name, Class<?> type, Object arg) throws Exception {
        Method method = type == null ? GameScreen.class.getDeclaredMethod(name) : GameScreen.class.getDeclaredMethod(name, type);
        method.setAccessible(true);
        if (type == null) {
            method.invoke(game);
        } else {
            method.invoke(game, arg);
        }
    }

    @Test
    public void challengeRoundIsJudgedByTheRuleShown() throws Exception {
        Play.waitFor(90);
        Play.press(Play.RIGHT_SOFT);
        Play.waitFor(1);
        GameScreen game = DeviceInfo.canvas.game;
        CardPlayer cards = (CardPlayer) Play.field(game, "gameState");
        Play.press(Play.DOWN);
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        Play.waitFor(12);
        while (GameScreen.screenId != 60) {
            if (GameScreen.screenId == 13 && game.bidState == 0 && game.bidMax < 3) {
                Play.press(Play.FIRE);
            }
            Thread.sleep(20);
        }
        int rule = GameScreen.bestScore3;
        String shown = GameScreen.challengeHints[rule];
        assertTrue(has(cards.hands[0], GameScreen.activeSaveSlot));
        if (rule != 2) {
            assertEquals(shown.substring(0, shown.indexOf("XXX")), GameScreen.cardName.substring(0, shown.indexOf("XXX")));
        } else {
            assertEquals(shown, GameScreen.cardName);
        }
        Play.press(Play.FIRE);
        Play.waitFor(14);
        long firstPlay = 0L;
        while (GameScreen.screenId != 9 && GameScreen.screenId != 79) {
            if (GameScreen.screenId == 14 && game.cardValue == 0 && ((Integer) Play.field(game, "animTick")).intValue() == 0) {
                if (cards.othersPassed() || cards.handCounts[0] == 20) {
                    Play.press(Play.UP);
                }
                Play.press(Play.FIRE);
                if (firstPlay == 0L) {
                    firstPlay = cards.played[0];
                }
            } else if (GameScreen.screenId == 21) {
                Play.press(Play.FIRE);
            }
            Thread.sleep(20);
        }
        boolean met;
        if (rule == 0) {
            met = has(firstPlay, GameScreen.activeSaveSlot);
        } else if (rule == 2) {
            met = GameScreen.hasBomb(firstPlay);
        } else {
            met = game.cardValue == 0 && has(cards.played[0], GameScreen.activeSaveSlot);
        }
        assertEquals(met && CardPlayer.scores[0] > 0, GameScreen.screenId == 9);
    }

    // Seat 0 leads the cards of mask with the rule in force and no card played yet.
    static void leadFirst(GameScreen game, CardPlayer cards, int rule, int target, long mask) throws Exception {
        GameScreen.screenId = 14;
        GameScreen.gameMode2 = 2;
        GameScreen.bestScore3 = rule;
        GameScreen.activeSaveSlot = target;
        GameScreen.cardsPlayed = 0;
        GameScreen.bonusPoints = -1;
        cards.hands[0] = mask | 1L << 40;
        cards.played[1] = 0L;
        cards.played[2] = 0L;
        cards.scale = 1;
        cards.currentPlayer = 0;
        cards.encodeHand();
        cards.handCounts[0] = CardPlayer.countCards(cards.hands[0]);
        for (int i = 1; i < cards.handCounts[0]; i++) {
            cards.codes[i] = CardPlayer.setFlag(cards.codes[i]);
        }
        game.cardValue = 0;
        Play.set(game, "animTick", new Integer(0));
        call(game, "updateTurn", int.class, new Integer(5));
    }

    @Test
    public void firstPlayRulesMetAndBroken() throws Exception {
        GameScreen game = DeviceInfo.canvas.game;
        game.cursor = 0;
        CardPlayer cards = (CardPlayer) Play.field(game, "gameState");
        long pair = 3L << 8;
        leadFirst(game, cards, 0, 9, pair);
        assertEquals(2, cards.scale);
        assertEquals(14, GameScreen.screenId);
        leadFirst(game, cards, 0, 12, pair);
        assertEquals(79, GameScreen.screenId);

        long bomb = 15L << 20;
        leadFirst(game, cards, 2, 0, bomb);
        assertEquals(3, cards.scale);
        assertEquals(14, GameScreen.screenId);
        leadFirst(game, cards, 2, 0, pair);
        assertEquals(79, GameScreen.screenId);
    }

    @Test
    public void lastPlayRuleMetAndBroken() throws Exception {
        GameScreen game = DeviceInfo.canvas.game;
        game.cursor = 0;
        CardPlayer cards = (CardPlayer) Play.field(game, "gameState");
        GameScreen.gameMode2 = 2;
        GameScreen.bestScore3 = 1;
        GameScreen.activeSaveSlot = 9;
        GameScreen.cardsPlayed = 1;
        cards.currentPlayer = 0;
        cards.multipliers = new byte[] {3, 0, 0};
        cards.hands[0] = 0L;
        cards.played[0] = 3L << 8;
        game.cardValue = 0;
        CardPlayer.scores[0] = 10;
        call(game, "finishRound", null, null);
        assertEquals(9, GameScreen.screenId);

        cards.played[0] = 1L << 12;
        call(game, "finishRound", null, null);
        assertEquals(79, GameScreen.screenId);
    }
}
