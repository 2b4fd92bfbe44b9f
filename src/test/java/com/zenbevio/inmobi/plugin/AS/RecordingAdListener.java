package com.zenbevio.inmobi.plugin.AS;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays Unity's ad listener: records each call, which comes on its own thread, as
 * "method" or "method:argument".
 */
public class RecordingAdListener implements ASUnityAdEventListener {
    /**
     * A blocking queue, since the calls come on a thread other than the test's.
     */
    private final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<>();

    /**
     * Waits up to two seconds for the next call; null when none came.
     */
    public String next() throws InterruptedException {
        // When no call comes, this returns only after the full two seconds.
        return calls.poll(2, TimeUnit.SECONDS);
    }

    public void onAdClicked() { calls.add("onAdClicked"); }
    public void onAdCollapsed() { calls.add("onAdCollapsed"); }
    public void onAdDismissed() { calls.add("onAdDismissed"); }
    public void onAdExpanded() { calls.add("onAdExpanded"); }
    public void onAdImpression() { calls.add("onAdImpression"); }
    public void onAdLoadFailed(String event) { calls.add("onAdLoadFailed:" + event); }
    public void onAdLoadSucceeded() { calls.add("onAdLoadSucceeded"); }
    /**
     * Maps are recorded through HashMap's toString, which the tests compare against.
     */
    public void onDidVirtualCurrencyLoad(HashMap<String, String> vc) { calls.add("onDidVirtualCurrencyLoad:" + vc); }
    public void onDidVirtualCurrencyReward(HashMap<String, String> vc) { calls.add("onDidVirtualCurrencyReward:" + vc); }
    public void onUserLeftApplication() { calls.add("onUserLeftApplication"); }
    public void onAdLoadWithTransaction(HashMap<String, String> tx) { calls.add("onAdLoadWithTransaction:" + tx); }
    public void onAdShowWithTransaction(HashMap<String, String> tx) { calls.add("onAdShowWithTransaction:" + tx); }
}
