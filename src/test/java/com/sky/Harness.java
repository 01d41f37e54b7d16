package com.sky;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.Arrays;

import server.StandInServer;

/**
 * Starts the app as Android and Unity do, and reads what Unity receives. The server stand-in runs
 * in this JVM, once.
 */
public final class Harness {
    private static StandInServer server;

    private Harness() {
    }

    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
        return server;
    }

    /** Launches CustomActivity and grants its permission request as a user would. */
    public static CustomActivity launch() {
        CustomActivity activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
        int[] granted = new int[CustomActivity.Permissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(CustomActivity.RequestCode, CustomActivity.Permissions, granted);
        return activity;
    }

    /** Launches the app and waits until init and login have reached Unity. */
    public static CustomActivity loggedIn() throws Exception {
        server();
        CustomActivity activity = launch();
        reply(2);
        return activity;
    }

    public static JSONObject send(CustomActivity activity, String json) throws Exception {
        UnityPlayer.clearMessages();
        activity.OnRecvMsgFromUnity(json);
        return reply(new JSONObject(json).getInt("type"));
    }

    /** The first message of that type Unity received, running the main looper until it comes. */
    public static JSONObject reply(int type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String message : UnityPlayer.messages()) {
                JSONObject json = new JSONObject(message);
                if (json.getInt("type") == type) {
                    return json;
                }
            }
            Thread.sleep(20);
        }
        fail("no reply of type " + type + " in " + UnityPlayer.messages());
        return null;
    }

    /** Runs the main looper for a while, for steps that send nothing back. */
    public static void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
