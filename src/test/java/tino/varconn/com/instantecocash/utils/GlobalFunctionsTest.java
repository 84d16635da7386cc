/*
 * Tests GlobalFunctions against a local GatewayStub. checkHealth must report true while the stub
 * is serving and false after it stops, and calculateBillCharges must return the listed values. The
 * stub's port is chosen once per class and put in the gateway.url property before any test runs.
 */
package tino.varconn.com.instantecocash.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gateway.GatewayStub;

@RunWith(RobolectricTestRunner.class)
public class GlobalFunctionsTest {
    /**
     * Static fields are initialised in textual order, so this runs before the static block below
     * and the property gets a real port.
     */
    private static final int PORT = freePort();

    static {
        System.setProperty("gateway.url", "http://127.0.0.1:" + PORT);
    }

    private static int freePort() {
        // Binding port 0 makes the OS pick a free port. The socket closes on return, so the stub
        // can then bind to that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls checkHealth off the main thread, as the app must, while the main looper delivers. */
    private static boolean checkHealth() throws Exception {
        Future<Boolean> answer = Executors.newSingleThreadExecutor().submit(
                () -> new GlobalFunctions().checkHealth(RuntimeEnvironment.getApplication()));
        while (!answer.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    @Test
    public void checkHealthIsTrueOnlyWhileTheGatewayIsOnline() throws Exception {
        HttpServer gateway = GatewayStub.start(PORT);
        assertTrue(checkHealth());
        // stop(0) closes the listener at once, so the second check finds nothing serving.
        gateway.stop(0);
        assertFalse(checkHealth());
    }

    @Test
    public void billChargesFollowTheBandsPlusTwoPercentFromAThousand() {
        GlobalFunctions functions = new GlobalFunctions();
        // The delta of 1e-9 absorbs double rounding. These bill charges differ from the round
        // dialog's, e.g. 25 gives 2.78 here but 3.24 there.
        assertEquals(2.78, functions.calculateBillCharges(25), 1e-9);
        assertEquals(150.1, functions.calculateBillCharges(1000), 1e-9);
        assertEquals(216.0, functions.calculateBillCharges(4000), 1e-9);
        assertEquals(324.0, functions.calculateBillCharges(6000), 1e-9);
    }
}
