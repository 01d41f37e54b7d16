package com.sky;

import static org.junit.Assert.assertEquals;

import com.sky.files.CommonManager;
import com.sky.fire.CustomDataManager;
import com.sky.tools.MD5Tool;
import com.sky.tools.XorEncryptTool;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Harness.server();
    }

    /** The report the stand-in kept at that endpoint whose fields hold every given pair. */
    private static JSONObject report(String endpoint, String... pairs) throws Exception {
        // The space after the endpoint keeps one endpoint name from also matching a longer one
        // that starts the same way.
        String request = Harness.serverGot(r -> r.startsWith("/fire/" + endpoint + " ") && holds(body(r), pairs));
        return body(request);
    }

    private static JSONObject body(String request) {
        try {
            // Everything after the first space is the body. A body that is not JSON fails the test
            // with the whole request as the message.
            return new JSONObject(request.substring(request.indexOf(' ') + 1));
        } catch (JSONException e) {
            throw new AssertionError(request, e);
        }
    }

    private static boolean holds(JSONObject json, String... pairs) {
        // pairs alternates field and value, so it needs an even count. For example,
        // ("type","2","param","4") checks type and then param.
        for (int i = 0; i < pairs.length; i += 2) {
            // optString yields an empty string for a missing field, so a missing field matches
            // only an empty expected value.
            if (!pairs[i + 1].equals(json.optString(pairs[i]))) {
                return false;
            }
        }
        return true;
    }

    private static long count(String prefix) throws Exception {
        return Harness.server().received().stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void reportsQueuedBeforeTheConfigAreReplayedOnce() throws Exception {
        Harness.loggedIn();
        // A second launch over the same singletons sends type 2 to a new activity. Reports queued
        // before the report config arrived must each still go out only once.
        String account = Harness.send(Harness.launch().get(), "{\"type\":2}").getString("userID");
        report("accountLogin", "account", account);
        report("deviceLogin", "backend", "0");
        report("record", "type", "2", "param", "4");
        Harness.pump(500);
        // Exactly one accountLogin, and one record with param 3, despite the second launch.
        assertEquals(1, count("/fire/accountLogin"));
        assertEquals(1, Harness.server().received().stream()
                .filter(r -> r.startsWith("/fire/record") && r.contains("\"param\":\"3\"")).count());
    }

    @Test
    public void countEventPostsARecord() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        // A count event with type 2 and content 13 must post a record with those values, under the
        // logged-in account.
        assertEquals(1, Harness.send(activity, "{\"type\":8,\"eventType\":\"2\",\"eventContent\":\"13\"}").getInt("stat"));
        JSONObject record = report("record", "type", "2", "param", "13");
        assertEquals(Harness.send(activity, "{\"type\":2}").getString("userID"), record.getString("account"));
    }

    @Test
    public void roleLoginPostsTheRoleOfTheAccount() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        // The report's role_id and server_id come from the message's roleId and serverId.
        assertEquals(1, Harness.send(activity, "{\"type\":28,\"roleId\":\"r1\",\"serverId\":\"s1\"}").getInt("stat"));
        JSONObject role = report("roleLogin", "role_id", "r1", "server_id", "s1");
        assertEquals(Harness.send(activity, "{\"type\":2}").getString("userID"), role.getString("account"));
    }

    @Test
    public void returnFromTheBackgroundPostsADeviceLogin() throws Exception {
        ActivityController<CustomActivity> controller = Harness.start();
        // Pause, stop and start again stand for a return from the background. That report carries
        // backend 1, while the start-up one carries backend 0.
        controller.pause().stop();
        controller.start();
        report("deviceLogin", "backend", "1");
    }

    @Test
    public void lineCheckResultReachesTheListener() throws Exception {
        Harness.loggedIn();
        AtomicReference<String> result = new AtomicReference<>();
        CommonManager.getInstance().getConfigWithParam(14, result::set);
        // Waits up to 1000 pumps of at least 20 ms each for the listener to set a result.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            Harness.pump(20);
        }
        assertEquals("1", result.get());
    }

    @Test
    public void signIsTheMd5OfTheSortedPairsAndTheKey() throws Exception {
        CustomActivity activity = Harness.launch().get();
        Map<String, Object> data = new HashMap<>();
        data.put("zeta", "z");
        data.put("account", "a1");
        // Fills the map, sign included. The expected sign is rebuilt from every other entry sorted
        // by key, written as key=value&, with key=YOUR_SIGN_KEY appended:
        // account=a1&…&zeta=z&key=YOUR_SIGN_KEY.
        CustomDataManager.getInstance(activity).getCommonDataMap(activity, data);
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(data).entrySet()) {
            if (!e.getKey().equals("sign")) {
                source.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        assertEquals(MD5Tool.get(source + "key=YOUR_SIGN_KEY"), data.get("sign"));
    }

    @Test
    public void xorEncodingRoundTripsWithTheLineKey() {
        String reply = "{\"code\":0,\"user_id\":\"300388\"}";
        // A fixed expected value pins the exact output. The next check needs only that decrypt
        // undoes encrypt with the same key.
        assertEquals("Cgk=", XorEncryptTool.encrypt("ab", "k"));
        assertEquals(reply, XorEncryptTool.decrypt(XorEncryptTool.encrypt(reply, "unitygameios"), "unitygameios"));
    }
}
