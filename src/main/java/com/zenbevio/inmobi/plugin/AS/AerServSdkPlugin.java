/*
 * Exposes static AerServ and InMobi SDK calls as instance methods for the Unity side. The activity
 * and init listener are captured when the object is built and used by initSdk. Maps from the
 * caller are turned into JSONObjects before reaching the SDK.
 */
package com.zenbevio.inmobi.plugin.AS;

import android.app.Activity;
import android.util.Log;

import com.aerserv.sdk.AerServSdk;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.zenbevio.inmobi.plugin.InMobiPlugin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AerServSdkPlugin {
  private static final String logTag = "AerServSdkPlugin";
  private Activity activity;
  private SdkInitializationListener initListener;

  public AerServSdkPlugin(final SdkInitializationListener initListener){
    this.activity = InMobiPlugin.getUnityActivity();
    this.initListener = initListener ;

  }
  /**
   * true sets the InMobi log level to DEBUG and false to ERROR.
   */
  public void enableDebugLogs(final boolean enableLogs){
    InMobiSdk.setLogLevel((enableLogs)? InMobiSdk.LogLevel.DEBUG:InMobiSdk.LogLevel.ERROR);
  }

  public String getSdkVersion() {
    return AerServSdk.getSdkVersion();
  }

  public void initSdk(String partnerId, HashMap<String, Object> initObject){

    Log.d(logTag, "init method called for "+partnerId+" " +initObject);
    AerServSdk.init(activity,  partnerId, new JSONObject(initObject), initListener);

  }

  /**
   * Passes consent meant for adapters, while updateGdprConsentObject below sets the SDK's own
   * consent.
   */
  public void setAdapterGdprConsent(Map<String, Object> gdprConsent){
    AerServSdk.setAdapterGdprConsent(new JSONObject(gdprConsent));
  }
  public void updateGdprConsentObject(HashMap<String, Object> gdprObject){
    AerServSdk.setGdprConsent(new JSONObject(gdprObject));
  }
}
