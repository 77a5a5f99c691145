import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class StartTest {

    @Test
    public void musicPromptThenLogoThenTitleMenu() throws Exception {
        Play.waitFor(90);
        Play.press(-6);
        Play.waitFor(101);
        Play.waitFor(1);
        assertEquals(1, GameScreen.saveData[0]);
    }
}
