/*
 * Robolectric tests of CustomActivity's bridge to Unity. Messages sent through Harness.send with a
 * JSON type get a reply of the same type, and direct interface calls return their values. The back
 * key sends a type 29 message, while unknown types and broken JSON get no reply. One Harness
 * server is started for the whole class, and each test launches its own activity.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Harness.server();
    }

    @Test
    public void deviceInfoRepliesCarryTheirOwnType() throws Exception {
        CustomActivity activity = Harness.launch().get();
        // Types 11 to 17 and 20 reply with their value under message. For example, 11 gives the
        // device id and 14 the value 1. 15 gives the contents of the named file, which here
        // include the /common/line path. Types 34 and 35 reply with stat 1.
        assertEquals(activity.GetDeviceID(), Harness.send(activity, "{\"type\":11}").getString("message"));
        assertTrue(Harness.send(activity, "{\"type\":12}").getInt("message") > 0);
        assertTrue(Harness.send(activity, "{\"type\":13}").getInt("message") > 0);
        assertEquals(1, Harness.send(activity, "{\"type\":14}").getInt("message"));
        String file = Harness.send(activity, "{\"type\":15,\"message\":\"2245023265ae4cf87d02c8b6ba991139.json\"}").getString("message");
        assertTrue(file.contains("/common/line"));
        assertEquals(3, Harness.send(activity, "{\"type\":16}").getInt("message"));
        assertEquals(1, Harness.send(activity, "{\"type\":17}").getInt("message"));
        assertEquals("com.uadnrgn.nfirgca", Harness.send(activity, "{\"type\":20}").getString("message"));
        assertEquals(1, Harness.send(activity, "{\"type\":34}").getInt("stat"));
        assertEquals(1, Harness.send(activity, "{\"type\":35}").getInt("stat"));
    }

    @Test
    public void exitRepliesAtOnce() throws Exception {
        CustomActivity activity = Harness.launch().get();
        // Type 7 must reply with stat 1 within this send call.
        assertEquals(1, Harness.send(activity, "{\"type\":7}").getInt("stat"));
    }

    @Test
    public void backKeyReachesUnity() throws Exception {
        CustomActivity activity = Harness.launch().get();
        // Clears earlier messages, so the reply read below comes from the back key.
        UnityPlayer.clearMessages();
        activity.onBackPressed();
        JSONObject reply = Harness.reply(29);
        assertEquals(1, reply.getInt("stat"));
        // The back key arrives as type 29 with buttonId 1.
        assertEquals(1, reply.getInt("buttonId"));
    }

    @Test
    public void unityInterfaceCallsAnswerDirectly() throws Exception {
        CustomActivity activity = Harness.launch().get();
        assertEquals(3, activity.GetSDKType());
        assertEquals(1, activity.GetVersionCode());
        assertEquals("com.uadnrgn.nfirgca", activity.GetBundleID());
        assertFalse(activity.GetDeviceID().isEmpty());
        // The device id is the same on every call.
        assertEquals(activity.GetDeviceID(), activity.GetDeviceID());
        assertTrue(activity.GetUseMemory() > 0);
        assertTrue(activity.GetRemainMemory() > 0);
        assertEquals("http://127.0.0.1:18480/files/config", activity.GetNativeConfig(0));
        // Index -1 has no config entry and gives null.
        assertNull(activity.GetNativeConfig(-1));
    }

    @Test
    public void unknownTypesAndBrokenJsonGetNoReply() throws Exception {
        CustomActivity activity = Harness.launch().get();
        UnityPlayer.clearMessages();
        activity.OnRecvMsgFromUnity("{\"type\":999}");
        // Type 9 gets no reply, like an unknown type.
        activity.OnRecvMsgFromUnity("{\"type\":9}");
        activity.OnRecvMsgFromUnity("not json");
        Harness.pump(200);
        assertNull(Harness.received(999));
        assertNull(Harness.received(9));
        // The bridge still answers after the ignored and broken messages.
        assertEquals(1, Harness.send(activity, "{\"type\":20}").getInt("stat"));
    }
}
