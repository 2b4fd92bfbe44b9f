package com.tellalin.plugin;

import com.unity3d.player.UnityPlayer;

/**
 * Hands the SDK's events to Unity, where one game object receives them all.
 */
public final class TellalinNativeExtension {
	/**
	 * The Unity game object whose methods, named by the operation, receive the events.
	 */
	static final String RECEIVER = "TellalinAds";

	/**
	 * Unity calls RECEIVER's method named by operation, passing param as its single string.
	 */
	public static void notifyFramework(String operation, String param) {
		UnityPlayer.UnitySendMessage(RECEIVER, operation, param);
	}
}
