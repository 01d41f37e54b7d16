// Stand-in for Unity's com.unity3d.player.UnityPlayer (part of Unity's player, which is not
// rebuilt here). UnitySendMessage records each message and prints it instead of passing it to a
// running Unity scene.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    private static final List<String> MESSAGES = new ArrayList<String>();

    private UnityPlayer() {}

    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (MESSAGES) {
            MESSAGES.add(message);
        }
        System.out.println("Unity <- " + gameObject + "." + method + ": " + message);
    }

    /**
     * A copy of the messages sent so far, oldest first.
     */
    public static List<String> messages() {
        synchronized (MESSAGES) {
            return new ArrayList<String>(MESSAGES);
        }
    }

    public static void clearMessages() {
        synchronized (MESSAGES) {
            MESSAGES.clear();
        }
    }
}
