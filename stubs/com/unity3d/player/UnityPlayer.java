package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here. It holds the current activity
 * and records each message sent to Unity, so that the example can print and tests can read them.
 */
public class UnityPlayer {
    public static Activity currentActivity;
    private static final List<String[]> messages = new ArrayList<>();

    /**
     * Only recorded; Unity would call that game object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (messages) {
            messages.add(new String[]{gameObject, method, message});
        }
    }

    /**
     * Returns the messages received since the last call, each as {game object, method, message}.
     */
    public static List<String[]> takeMessages() {
        synchronized (messages) {
            List<String[]> taken = new ArrayList<>(messages);
            messages.clear();
            return taken;
        }
    }
}
