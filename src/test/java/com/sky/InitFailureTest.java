/*
 * Checks that an unloadable plugin named in the server config makes init report failure (stat 3)
 * to Unity.
 */
package com.sky;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitFailureTest {
    @Test
    public void anUnknownPluginInTheServerConfigFailsInit() throws Exception {
        Harness.server().values("com.uadnrgn.nfirgca").put("mosdk_plugins", "google;nosuch");
        Harness.launch();
        assertEquals("{\"type\":1,\"stat\":3}", Harness.reply(1).toString());
    }
}
