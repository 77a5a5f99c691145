import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class SoundTest {

    // On N73, switching the music on creates the seven clips, and each index plays without an
    // exception (there is no sound device here, so the clips' players stay null).
    @Test
    public void n73MusicOnCreatesAndPlaysTheSevenEffects() throws Exception {
        Play.waitFor(90);
        DeviceInfo.model = "N73";
        Play.press(Play.LEFT_SOFT);
        Play.waitFor(1);
        // screen 1 is set before its entry code runs loadSounds and then sets the volume to 30
        for (int i = 0; i < 200 && GameScreen.musicVolume != 30; i++) {
            Thread.sleep(20);
        }
        assertEquals(7, GameScreen.soundEffects.length);
        Method playSound = GameScreen.class.getDeclaredMethod("playSound", byte.class);
        playSound.setAccessible(true);
        for (int i = 0; i < 7; i++) {
            playSound.invoke(null, new Object[] {Byte.valueOf((byte) i)});
        }
    }
}
