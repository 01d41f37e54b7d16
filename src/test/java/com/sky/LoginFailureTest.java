package com.sky;

import static org.junit.Assert.assertEquals;

import com.sytevo.lantian.vhaiw.YNYVOY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginFailureTest {
    @Test
    public void loginWithThePlatformServerDownFails() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        Harness.server().stop();
        YNYVOY.shared().logout(activity);
        Harness.reply(5);
        assertEquals("{\"type\":2,\"stat\":2}", Harness.send(activity, "{\"type\":2}").toString());
    }
}
