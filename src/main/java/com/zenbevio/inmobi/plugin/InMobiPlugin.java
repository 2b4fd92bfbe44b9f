package com.zenbevio.inmobi.plugin;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Gives the plug-in's classes the activity that Unity runs in.
 */
public final class InMobiPlugin {
    /**
     * Reads UnityPlayer's static field at each call; nothing is cached here.
     */
    public static Activity getUnityActivity() {
        return UnityPlayer.currentActivity;
    }
}
