import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EmulatorRunner.class)
public class ExitTest {

    // 退出游戏 asks twice, then hands the settings' link to platformRequest and leaves the game.
    @Test
    public void exitOpensTheLinkAndLeaves() throws Exception {
        StringBuffer messages = emulatorMessages();
        Play.toTitle(Play.LEFT_SOFT);
        Play.press(Play.UP);
        Play.press(Play.FIRE);
        Play.waitFor(104);
        Play.press(Play.LEFT_SOFT);
        Play.waitFor(102);
        Play.press(Play.LEFT_SOFT);
        GameCanvas.renderThread.join(5000);
        assertFalse(GameCanvas.renderThread.isAlive());
        for (int i = 0; i < 100 && messages.indexOf(SmsSender.linkUrl) < 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(messages.toString(), messages.toString().endsWith("following URL: " + SmsSender.linkUrl));
    }

    // The headless emulator reports each platformRequest as an info message; the listener is
    // registered on the emulator's own Message class, outside the MIDlet's class loader.
    private static StringBuffer emulatorMessages() throws Exception {
        final StringBuffer messages = new StringBuffer();
        ClassLoader emulator = ClassLoader.getSystemClassLoader();
        Class<?> listener = emulator.loadClass("org.microemu.app.ui.MessageListener");
        Object proxy = Proxy.newProxyInstance(emulator, new Class<?>[] {listener}, new InvocationHandler() {
            public Object invoke(Object self, Method m, Object[] args) {
                if (m.getName().equals("showMessage")) {
                    messages.append(args[2]);
                }
                return null;
            }
        });
        emulator.loadClass("org.microemu.app.ui.Message").getMethod("addListener", listener).invoke(null, proxy);
        return messages;
    }
}
