/*
 * Callbacks through which ad events reach the Unity side; failures carry a message string, while
 * virtual-currency and transaction events carry string maps with fixed keys.
 */
package com.zenbevio.inmobi.plugin.AS;

import java.util.HashMap;

public interface ASUnityAdEventListener {
   void onAdClicked();
   void onAdCollapsed();
   void onAdDismissed();
   void onAdExpanded();
   void onAdImpression();
   void onAdLoadFailed(String event);
   void onAdLoadSucceeded();
   void onDidVirtualCurrencyLoad(HashMap<String,String> virtualCurrencyObject);
   void onDidVirtualCurrencyReward(HashMap<String,String> virtualCurrencyObject);
   void onUserLeftApplication();
   void onAdLoadWithTransaction(HashMap<String,String> transactionData);
   void onAdShowWithTransaction(HashMap<String,String> transactionData);

}
