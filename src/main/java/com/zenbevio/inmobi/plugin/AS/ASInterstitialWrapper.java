/*
 * Wraps an AerServ interstitial for a Unity caller, with each call logging and then running on the
 * activity's UI thread. create makes a config whose event listener forwards to the Unity listener;
 * setDebug and setPubKeywords change that config; load marks it for preload and builds a new
 * interstitial from it; show displays the interstitial or logs an error if load has not run. A new
 * create replaces the config but keeps the existing interstitial until the next load.
 */
package com.zenbevio.inmobi.plugin.AS;

import android.app.Activity;
import android.util.Log;

import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServInterstitial;
import com.zenbevio.inmobi.plugin.InMobiPlugin;

import java.util.HashMap;

public class ASInterstitialWrapper {
    private static final String logTag = "ASInterstitialWrapper";
    private Activity activity;
    private ASUnityAdEventListener listener;
    private AerServConfig config;
    private AerServInterstitial interstitial;

    public ASInterstitialWrapper(ASUnityAdEventListener listener){
        this.activity = InMobiPlugin.getUnityActivity();
        this.listener = listener;
    }

    /**
     * Replaces any earlier config along with its settings; setters must be called again before the
     * next load.
     */
    public void create(final String placementId){
        Log.d(logTag, "create called with args " + placementId);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ASInterstitialWrapper.this.config = new AerServConfig(activity, placementId);
                ASInterstitialWrapper.this.config.setEventListener(new ASUnityEventListenerWrapper(activity,listener));
            }
        });
    }

    /**
     * Builds a new interstitial from the current config, so create must come first (before it,
     * load does nothing) and settings must be made before load.
     */
    public void load(){
        Log.d(logTag, "load called with args ");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (ASInterstitialWrapper.this.config != null){
                    ASInterstitialWrapper.this.config.setPreload(true);
                    // Settings changed on the config after this point are made after the
                    // interstitial was built from it.
                    ASInterstitialWrapper.this.interstitial  = new AerServInterstitial(ASInterstitialWrapper.this.config );
                }
            }
        });
    }

    /**
     * This setter and setPubKeywords change the config, which exists only after create has run;
     * before that they do nothing.
     */
    public void setDebug(final boolean value){
        Log.d(logTag, "setDebug called with args " + value);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (config != null){
                    config.setDebug(value);
                }
            }
        });
    }

    public void setPubKeywords(final HashMap<String, String> keywords){
        Log.d(logTag, "setPubKeywords called with args " + keywords);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (config != null){
                    config.setPubKeys(keywords);
                }
            }
        });
    }

    /**
     * The interstitial is set only by load, and only when create ran first, so calling show
     * earlier logs an error instead of showing.
     */
    public void show(){
        Log.d(logTag, "show called with args ");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (interstitial != null){
                    interstitial.show();
                }else{
                   Log.e("[InMobi]","Please call load() before show()");
                }
            }
        });
    }
}
