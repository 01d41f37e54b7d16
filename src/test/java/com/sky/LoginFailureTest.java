/*
 * Checks that login fails while the platform server is down, and that it is retried once after the
 * 5 s pause.
 */
package com.sky;

import static org.junit.Assert.assertEquals;

import com.sytevo.lantian.vhaiw.YNYVOY;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginFailureTest {
    private static long loginFailures() {
        // Counts failed login replies (type 2, stat 2) among the messages Unity holds since the
        // last clear.
        return UnityPlayer.messages().stream().filter("{\"type\":2,\"stat\":2}"::equals).count();
    }

    @Test
    public void loginWithThePlatformServerDownFailsAndIsTriedAgainAfterAPause() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        Harness.server().stop();
        // Logging out, then waiting for its type 5 message, drops the current user, so the next
        // type 2 has to reach the stopped server.
        YNYVOY.shared().logout(activity);
        Harness.reply(5);
        assertEquals("{\"type\":2,\"stat\":2}", Harness.send(activity, "{\"type\":2}").toString());
        Harness.pump(500);
        assertEquals(1, loginFailures());
        Harness.afterThePause();
        assertEquals(2, loginFailures());
    }
}
