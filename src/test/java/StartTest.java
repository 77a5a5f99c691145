/*
 * Presses the left soft key after the startup waits, then polls until the music volume reaches 30,
 * and checks it along with the first save byte.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class StartTest {

    @Test
    public void musicPromptThenLogoThenTitleMenu() throws Exception {
        Play.waitFor(90);
        Play.press(Play.LEFT_SOFT);
        Play.waitFor(101);
        Play.waitFor(1);
        // Polls up to 200 times at 25 ms, about five seconds; if 30 never arrives, the assert
        // below fails.
        for (int i = 0; i < 200 && GameScreen.musicVolume != 30; i++) {
            Thread.sleep(25);
        }
        assertEquals(30, GameScreen.musicVolume);
        assertEquals(1, GameScreen.saveData[0]);
    }
}
