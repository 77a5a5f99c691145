import java.lang.reflect.InvocationTargetException;

import javax.microedition.midlet.MIDlet;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;

/**
 * Starts GameMidlet in MicroEmulator with no display, once per JVM (surefire forks one JVM per
 * test class), and runs each test method on an instance of the test class as loaded by the
 * MIDlet's own class loader, so that the test code sees the running game's classes and statics.
 * Test classes using it have no @Before or @After methods.
 */
public final class EmulatorRunner extends BlockJUnit4ClassRunner {
    private static MIDletClassLoader loader;
    private final Class<?> loaded;

    public EmulatorRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        loaded = load(testClass);
    }

    private static synchronized Class<?> load(Class<?> testClass) throws InitializationError {
        try {
            if (loader == null) {
                new Thread(new Runnable() {
                    public void run() {
                        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "240", "320", "GameMidlet"});
                    }
                }).start();
                MIDlet midlet = null;
                for (int i = 0; i < 300 && midlet == null; i++) {
                    Thread.sleep(50);
                    midlet = MIDletBridge.getCurrentMIDlet();
                }
                loader = (MIDletClassLoader) midlet.getClass().getClassLoader();
                loader.addClassURL(testClass.getName());
                // GameScreen copies the canvas size when it is first touched: wait for the canvas
                java.lang.reflect.Field canvas = loader.loadClass("DeviceInfo").getField("canvas");
                for (int i = 0; i < 600 && canvas.get(null) == null; i++) {
                    Thread.sleep(50);
                }
            }
            return loader.loadClass(testClass.getName());
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    protected Object createTest() throws Exception {
        return loaded.newInstance();
    }

    protected Statement methodInvoker(final FrameworkMethod method, final Object test) {
        return new Statement() {
            public void evaluate() throws Throwable {
                try {
                    test.getClass().getMethod(method.getName()).invoke(test);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        };
    }
}
