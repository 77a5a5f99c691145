import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The settings SmsSender.load read from the served file, and the gateway rules of sendSms, with
 * the sms:// scheme routed to a connection made here that fails or sends as each case needs.
 */
@RunWith(EmulatorRunner.class)
public class SmsSenderTest {

    private static final String GW0 = "sms://10660000:5000", GW1 = "sms://10661111:5001";

    // Notes each opened address; those in `failing` throw IOException, the others give a
    // connection that notes each text it is given.
    private static Object connector(final Vector opened, final Vector sent, final String failing)
            throws Exception {
        final Object[] conn = new Object[1];
        Class[] message = {MessageConnection.class, TextMessage.class};
        conn[0] = Proxy.newProxyInstance(SmsSenderTest.class.getClassLoader(), message, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                if (m.getName().equals("newMessage")) {
                    return conn[0];
                }
                if (m.getName().equals("setPayloadText")) {
                    sent.addElement(a[0]);
                }
                return null;
            }
        });
        Class delegate = emulator("io.ConnectorDelegate");
        return Proxy.newProxyInstance(delegate.getClassLoader(), new Class[] {delegate}, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) throws IOException {
                opened.addElement(a[0]);
                if (failing.indexOf((String) a[0]) >= 0) {
                    throw new IOException("unreachable");
                }
                return conn[0];
            }
        });
    }

    // The emulator's own copy, the one Connector asks, not the one the MIDlet's loader gives us.
    private static Class emulator(String name) throws Exception {
        return Connector.class.getClassLoader().loadClass("org.microemu.microedition." + name);
    }

    private static boolean send(String failing, String[] opens, int texts) throws Exception {
        Vector opened = new Vector(), sent = new Vector();
        Object c = connector(opened, sent, failing);
        Class factory = emulator("ImplFactory");
        factory.getMethod("registerGCF", String.class, Object.class).invoke(null, "sms", c);
        try {
            return SmsSender.sendMessage(0);
        } finally {
            factory.getMethod("unregistedGCF", String.class, Object.class).invoke(null, "sms", c);
            assertArrayEquals(opens, opened.toArray());
            assertEquals(texts, sent.size());
            if (texts > 0) {
                assertEquals("DDZ01A", sent.lastElement());
            }
        }
    }

    @Test
    public void loadReadsTheFieldsFlagsAndSpIdOfTheSettings() throws Throwable {
        assertArrayEquals(new String[] {"10660000", "10661111"}, (String[]) Play.field(SmsSender.class, "gatewayIds"));
        assertArrayEquals(new String[] {":5000", ":5001"}, (String[]) Play.field(SmsSender.class, "ports"));
        assertEquals("2元", SmsSender.price);
        assertEquals("DDZ", Play.field(SmsSender.class, "prefix"));
        assertEquals("01", Play.field(SmsSender.class, "proId"));
        assertArrayEquals(new String[] {"A"}, (String[]) Play.field(SmsSender.class, "postfixes"));
        assertFalse(SmsSender.showSpLogo);
        assertFalse(SmsSender.showHaKuNaLogo);
        assertTrue(SmsSender.showLink);
        assertEquals("http://localhost:8088/", SmsSender.linkUrl);
        assertEquals(0, SmsSender.spId);
        assertFalse(SmsSender.free);
        assertArrayEquals(new String[] {"a", null, "c"},
                (String[]) Play.call(SmsSender.class, "parseFields", "3#a\\nb\\xc\\n"));
    }

    @Test
    public void sendFallsBackToTheOtherGatewayAndGivesUpAfterTwoResends() throws Exception {
        // load found a second gateway, so sending starts on it
        assertEquals(Integer.valueOf(1), Play.field(SmsSender.class, "netIndex"));
        assertTrue(send(GW1, new String[] {GW1, GW0}, 1));
        assertFalse(send(GW0 + GW1, new String[] {GW0, GW1}, 0));
        // the two resends are spent: one try, on the gateway the last failure left
        assertFalse(send(GW0 + GW1, new String[] {GW0}, 0));
        assertTrue(send("", new String[] {GW1}, 1));
        // with no second gateway, a failure on the first is not resent
        String[] gateways = (String[]) Play.field(SmsSender.class, "gatewayIds");
        gateways[1] = "";
        Play.set(SmsSender.class, "netIndex", Integer.valueOf(0));
        Play.set(SmsSender.class, "sendFailures", Integer.valueOf(0));
        try {
            assertFalse(send(GW0, new String[] {GW0}, 0));
        } finally {
            gateways[1] = "10661111";
        }
        assertEquals(Integer.valueOf(0), Play.field(SmsSender.class, "sendFailures"));
    }
}
