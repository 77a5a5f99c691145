import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Drives the running game as a player would: keys go to GameCanvas.keyPressed, and the game
 * thread takes one key per frame.
 */
public final class Play {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    public static void waitFor(int screen) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            if (GameScreen.screenId == screen) {
                return;
            }
            Thread.sleep(25);
        }
        fail("screen " + screen + " not reached, on " + GameScreen.screenId);
    }

    // Answers the music prompt (left soft yes, right soft no) and waits for the title menu.
    public static void toTitle(int answer) throws InterruptedException {
        waitFor(90);
        press(answer);
        waitFor(1);
    }

    // Turns the title menu until entry is the chosen one.
    public static void select(String entry) throws Exception {
        while (!((String[]) field(DeviceInfo.canvas.game, "titleMenuItems"))[1].equals(entry)) {
            press(DOWN);
        }
    }

    public static void press(int key) throws InterruptedException {
        while (DeviceInfo.canvas == null) {
            Thread.sleep(25);
        }
        DeviceInfo.canvas.keyPressed(key);
        while (DeviceInfo.canvas.pendingKey != 268435455) {
            Thread.sleep(5);
        }
        Thread.sleep(30);
    }

    // A private member of an object of the game, or a static one when owner is a class.
    public static Object field(Object owner, String name) throws Exception {
        return declared(owner, name).get(owner);
    }

    public static void set(Object owner, String name, Object value) throws Exception {
        declared(owner, name).set(owner, value);
    }

    private static Field declared(Object owner, String name) throws Exception {
        Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    // A private method, found by name and argument count.
    public static Object call(Object owner, String name, Object... args) throws Throwable {
        for (Method m : (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                try {
                    return m.invoke(owner, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
