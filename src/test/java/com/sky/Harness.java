package com.sky;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import server.StandInServer;

/**
 * Starts the app as Android and Unity do, and reads what Unity and the server stand-in receive.
 * The stand-in runs in this JVM; each test class runs in a JVM of its own (see the pom), where the
 * app's singletons live on from test to test as they do in one process.
 */
public final class Harness {
    public static final String ROLE_INFO = "{\"type\":3,\"dataType\":3,\"serverId\":1001,\"serverName\":\"s1001\","
            + "\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":5,\"professionId\":1,\"profession\":\"mage\","
            + "\"power\":100,\"vip\":0,\"roleGender\":\"f\",\"payTotal\":0,\"remainCoinNum\":10,\"partyId\":\"0\","
            + "\"partyName\":\"\",\"partyRoleId\":0,\"partyRoleName\":\"\"}";

    private static StandInServer server;

    /** A pay message for that product, as Unity sends it. */
    public static String pay(String productId) {
        return "{\"type\":6,\"buyNum\":1,\"callBackUrl\":\"\",\"extension\":\"ext-1\",\"orderId\":\"order-1\","
                + "\"partyName\":\"\",\"price\":99,\"productDesc\":\"gold\",\"productId\":\"" + productId + "\","
                + "\"productName\":\"gold\",\"remainCoinNum\":10,\"totalPrice\":99,\"vip\":\"0\",\"roleLevel\":5,"
                + "\"roleId\":\"r1\",\"roleName\":\"Hero\",\"power\":100,\"serverId\":\"1001\",\"serverName\":\"s1001\"}";
    }
    private static List<String> startMessages;

    private Harness() {
    }

    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
        return server;
    }

    /** Launches CustomActivity and grants its permission request as a user would. */
    public static ActivityController<CustomActivity> launch() {
        ActivityController<CustomActivity> controller = Robolectric.buildActivity(CustomActivity.class).setup();
        int[] granted = new int[CustomActivity.Permissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        controller.get().onRequestPermissionsResult(CustomActivity.RequestCode, CustomActivity.Permissions, granted);
        return controller;
    }

    /**
     * Launches the app; the first time, waits until init, login, G data and the price list have
     * reached Unity, and keeps those messages.
     */
    public static ActivityController<CustomActivity> start() throws Exception {
        server();
        ActivityController<CustomActivity> controller = launch();
        if (startMessages == null) {
            reply(2);
            reply(10);
            reply(26);
            startMessages = UnityPlayer.messages();
        }
        return controller;
    }

    /** What Unity received by itself when the app first started. */
    public static List<String> startMessages() {
        return startMessages;
    }

    public static CustomActivity loggedIn() throws Exception {
        return start().get();
    }

    public static JSONObject send(CustomActivity activity, String json) throws Exception {
        post(activity, json);
        return reply(new JSONObject(json).getInt("type"));
    }

    /** Sends a message that gets no reply, and lets the main looper run. */
    public static void post(CustomActivity activity, String json) throws Exception {
        UnityPlayer.clearMessages();
        activity.OnRecvMsgFromUnity(json);
        pump(100);
    }

    /** The first message of that type Unity received, running the main looper until it comes. */
    public static JSONObject reply(int type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            JSONObject json = received(type);
            if (json != null) {
                return json;
            }
            pump(20);
        }
        fail("no reply of type " + type + " in " + UnityPlayer.messages());
        return null;
    }

    /** The first message of that type Unity received so far, or null. */
    public static JSONObject received(int type) throws Exception {
        for (String message : UnityPlayer.messages()) {
            JSONObject json = new JSONObject(message);
            if (json.getInt("type") == type) {
                return json;
            }
        }
        return null;
    }

    /** Waits for the server stand-in to take a request its predicate accepts, and returns it. */
    public static String serverGot(Predicate<String> predicate) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (String request : server().received()) {
                if (predicate.test(request)) {
                    return request;
                }
            }
            pump(20);
        }
        fail("the server stand-in got no such request: " + server().received());
        return null;
    }

    /** Moves Android's clock past the 5 s retry pause, then lets the retries run. */
    public static void afterThePause() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        pump(1000);
    }

    /** Runs the main looper for a while, for steps that send nothing back. */
    public static void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }
}
