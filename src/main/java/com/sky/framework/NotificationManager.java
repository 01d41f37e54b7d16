package com.sky.framework;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Carries JSON messages in both directions: SendMsg delivers them to the Unity object
 * "NativeBridge", and OnRecvMsg hands messages from Unity to Handle.
 */
public class NotificationManager {

    private static final String UNITY_OBJECT = "NativeBridge";
    private static final String UNITY_METHOD = "OnRecvMsg";

    private static volatile NotificationManager instance;

    private NotificationManager() {}

    public static NotificationManager getInstance() {
        if (instance == null) {
            synchronized (NotificationManager.class) {
                if (instance == null) {
                    instance = new NotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the JSON to Unity's NativeBridge.OnRecvMsg as it is.
     */
    public void SendMsg(String json) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, UNITY_METHOD, json);
    }

    /**
     * Passes a message received from Unity to Handle, which routes it by its "type" field.
     */
    public void OnRecvMsg(Activity activity, String json) {
        Handle.getInstance(activity).OnRecvMsg(activity, json);
    }
}
