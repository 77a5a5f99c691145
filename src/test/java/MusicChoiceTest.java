import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class MusicChoiceTest {

    // The title's 音乐 entry turned down from 30 to 0 switches the music off. Leaving through
    // 更多游戏 keeps that in "Landlord_new", and a new start reads it back.
    @Test
    public void musicTurnedOffStaysOffAfterARestart() throws Exception {
        Play.toTitle(Play.LEFT_SOFT);
        Play.select("音乐");
        for (int i = 0; i < 3; i++) {
            Play.press(Play.LEFT);
        }
        assertEquals(0, GameScreen.musicVolume);
        assertEquals(0, GameScreen.saveData[0]);
        Play.select("更多游戏");
        Play.press(Play.FIRE);
        Play.waitFor(102);
        Play.press(Play.LEFT_SOFT);
        GameCanvas.renderThread.join(5000);
        new GameScreen(DeviceInfo.canvas);
        assertEquals(0, GameScreen.saveData[0]);
    }
}
