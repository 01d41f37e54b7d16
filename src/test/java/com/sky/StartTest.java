package com.sky;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void initThenLoginReachUnityByThemselves() throws Exception {
        Harness.server();
        Harness.launch();
        JSONObject init = Harness.reply(1);
        assertEquals(1, init.getInt("stat"));
        JSONObject login = Harness.reply(2);
        assertEquals(1, login.getInt("stat"));
        System.out.println(Harness.server().received());
    }
}
