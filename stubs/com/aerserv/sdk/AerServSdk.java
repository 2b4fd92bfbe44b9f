/*
 * Answers the init listener synchronously; init params and both consent objects live in static
 * fields shared by all callers.
 */
package com.aerserv.sdk;

import android.app.Activity;

import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONObject;

/**
 * Stand-in for the AerServ SDK's entry point: it keeps what it is given and answers init from the
 * partner id.
 */
public class AerServSdk {
    private static JSONObject initParams;
    private static JSONObject gdprConsent;
    private static JSONObject adapterGdprConsent;

    public static void init(Activity activity, String partnerId, JSONObject params, SdkInitializationListener listener) {
        initParams = params;
        listener.onInitializationComplete(partnerId == null || partnerId.isEmpty() ? new Error("No partner id") : null);
    }

    public static String getSdkVersion() {
        return "stand-in-1.0";
    }

    public static void setGdprConsent(JSONObject consent) {
        gdprConsent = consent;
    }

    public static void setAdapterGdprConsent(JSONObject consent) {
        adapterGdprConsent = consent;
    }

    public static JSONObject getInitParams() {
        return initParams;
    }

    public static JSONObject getGdprConsent() {
        return gdprConsent;
    }

    public static JSONObject getAdapterGdprConsent() {
        return adapterGdprConsent;
    }
}
