/*
 * Checks the AerServ plug-in classes against the SDK classes used here, which keep what they are
 * given and fire events to their config's listener. SDK setup goes through AerServSdkPlugin,
 * banners through ASBannerWrapper inside the activity's content frame, interstitials through
 * ASInterstitialWrapper, and SDK events through ASUnityEventListenerWrapper into a
 * RecordingAdListener. Listener calls arrive on their own thread, so each check waits on
 * listener.next(). A null result after its two-second wait shows that no call came.
 */
package com.zenbevio.inmobi.plugin.AS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServSdk;
import com.aerserv.sdk.AerServTransactionInformation;
import com.aerserv.sdk.AerServVirtualCurrency;
import com.inmobi.sdk.InMobiSdk;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * At xhdpi one dp is two pixels, so a 320 by 50 banner measures 640 by 100 and a margin of 10
 * becomes 20.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AerServPluginTest {
    private Activity activity;
    private ViewGroup content;
    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty call
     * queue.
     */
    private final RecordingAdListener listener = new RecordingAdListener();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // InMobiPlugin.getUnityActivity returns UnityPlayer.currentActivity, so setting it here
        // makes the plug-in work in this test's activity.
        UnityPlayer.currentActivity = activity;
    }

    private AerServBanner onlyBanner() {
        // Each banner is the first child of a LinearLayout frame, and that frame is the last view
        // added to the content frame.
        LinearLayout frame = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        return (AerServBanner) frame.getChildAt(0);
    }

    @Test
    public void sdkInitAnswersListenerAndSettingsReachSdk() throws Exception {
        // The reference starts with a non-null error, so assertNull proves that the callback ran
        // and that null meant success. Init answers before it returns, so the result can be read
        // at once.
        final AtomicReference<Error> result = new AtomicReference<>(new Error("not called"));
        AerServSdkPlugin plugin = new AerServSdkPlugin(error -> result.set(error));
        HashMap<String, Object> init = new HashMap<>();
        init.put("region", "eu");
        plugin.initSdk("partner-1", init);
        assertNull(result.get());
        assertEquals("eu", AerServSdk.getInitParams().getString("region"));
        // An empty partner id makes init answer with an error.
        plugin.initSdk("", init);
        assertNotNull(result.get());

        // Turning debug logs on sets the InMobi log level to DEBUG, and turning them off sets
        // ERROR.
        plugin.enableDebugLogs(true);
        assertEquals(InMobiSdk.LogLevel.DEBUG, InMobiSdk.getLogLevel());
        plugin.enableDebugLogs(false);
        assertEquals(InMobiSdk.LogLevel.ERROR, InMobiSdk.getLogLevel());
        assertEquals("stand-in-1.0", plugin.getSdkVersion());

        HashMap<String, Object> consent = new HashMap<>();
        consent.put("gdpr", true);
        // The consent map reaches the SDK as a JSONObject, which is read back with getBoolean.
        plugin.setAdapterGdprConsent(consent);
        assertTrue(AerServSdk.getAdapterGdprConsent().getBoolean("gdpr"));
        plugin.updateGdprConsentObject(consent);
        assertTrue(AerServSdk.getGdprConsent().getBoolean("gdpr"));
    }

    @Test
    public void bannerByPositionLoadsShowsAndIsKilled() throws Exception {
        ASBannerWrapper wrapper = new ASBannerWrapper(listener);
        // Creating a second banner replaces the first, leaving one frame in the content view;
        // position 1 gives bottom centre.
        wrapper.create("placement-0", 320, 50, 0);
        wrapper.create("placement-1", 320, 50, 1);
        assertEquals(1, content.getChildCount());
        LinearLayout frame = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, frame.getGravity());
        AerServBanner banner = onlyBanner();
        assertEquals(640, banner.getLayoutParams().width);
        assertEquals(100, banner.getLayoutParams().height);

        // load is expected to report success, and show to report an impression.
        wrapper.load();
        assertEquals("onAdLoadSucceeded", listener.next());
        wrapper.show();
        assertEquals("onAdImpression", listener.next());

        // kill detaches both the banner and its frame, and a show afterwards adds nothing back.
        wrapper.kill();
        assertNull(banner.getParent());
        assertNull(frame.getParent());
        wrapper.show();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void bannerByMarginsAndSettersChangeItsConfig() throws Exception {
        ASBannerWrapper wrapper = new ASBannerWrapper(listener);
        // setDebug is called before any banner exists and must not throw.
        wrapper.setDebug(false);
        // Margins 10 and -1 give a left margin of 20 pixels at xhdpi and a top margin of 0, with
        // the frame at top start.
        wrapper.create("", 300, 250, 10, -1);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) onlyBanner().getLayoutParams();
        assertEquals(20, params.leftMargin);
        assertEquals(0, params.topMargin);
        assertEquals(Gravity.START | Gravity.TOP, ((LinearLayout) onlyBanner().getParent()).getGravity());

        wrapper.setDebug(true);
        wrapper.setPubKeywords(new HashMap<>(Collections.singletonMap("genre", "puzzle")));
        wrapper.setEnableAutoRefresh(true);
        wrapper.load();
        // An empty placement id fails the load, and the code and message arrive joined by a bar:
        // 400 and No placement id.
        assertEquals("onAdLoadFailed:400|No placement id", listener.next());
        AerServConfig config = onlyBanner().getConfig();
        assertTrue(config.isDebug());
        assertEquals("puzzle", config.getPubKeys().get("genre"));
        // Enabling auto refresh with no interval set uses 30 seconds. After
        // setRefreshInterval(45), enabling again uses 45, and disabling sets 0. The config fetched
        // once above is the object that changes.
        assertEquals(30, config.getRefreshInterval());
        wrapper.setRefreshInterval(45);
        wrapper.setEnableAutoRefresh(true);
        assertEquals(45, config.getRefreshInterval());
        wrapper.setEnableAutoRefresh(false);
        assertEquals(0, config.getRefreshInterval());
    }

    @Test
    public void interstitialShowsOnlyAfterLoad() throws Exception {
        ASInterstitialWrapper wrapper = new ASInterstitialWrapper(listener);
        wrapper.setDebug(true);
        // Calls made before create must not throw or report anything. A show before load reports
        // nothing either, which next() shows by giving null after its wait.
        wrapper.load();
        wrapper.create("placement-2");
        wrapper.setDebug(true);
        wrapper.setPubKeywords(new HashMap<>());
        wrapper.show();
        assertNull(listener.next());

        // Only after load does show report an impression.
        wrapper.load();
        assertEquals("onAdLoadSucceeded", listener.next());
        wrapper.show();
        assertEquals("onAdImpression", listener.next());
    }

    @Test
    public void eachAerServEventReachesItsListenerCall() throws Exception {
        ASUnityEventListenerWrapper wrapper = new ASUnityEventListenerWrapper(activity, listener);
        // Each event that carries no arguments maps to one listener call named after it.
        String[][] plain = {
                {"AD_CLICKED", "onAdClicked"}, {"AD_COLLAPSED", "onAdCollapsed"},
                {"AD_DISMISSED", "onAdDismissed"}, {"AD_EXPANDED", "onAdExpanded"},
                {"AD_LEFT_APPLICATION", "onUserLeftApplication"}, {"AD_IMPRESSION", "onAdImpression"},
                {"AD_LOADED", "onAdLoadSucceeded"}};
        for (String[] pair : plain) {
            wrapper.onAerServEvent(AerServEvent.valueOf(pair[0]), Collections.emptyList());
            assertEquals(pair[1], listener.next());
        }

        // A failed event with a code and a message passes them joined by a bar and drops any
        // further arguments. A single argument is passed as it is, and no arguments give no call.
        wrapper.onAerServEvent(AerServEvent.AD_FAILED, Arrays.asList(500, "timeout", "extra"));
        assertEquals("onAdLoadFailed:500|timeout", listener.next());
        wrapper.onAerServEvent(AerServEvent.AD_FAILED, Arrays.asList("no fill"));
        assertEquals("onAdLoadFailed:no fill", listener.next());
        wrapper.onAerServEvent(AerServEvent.AD_FAILED, Collections.emptyList());
        assertNull(listener.next());

        // VC amounts are doubles, so 5 arrives as "5.0" in the map of name and amount.
        AerServVirtualCurrency coins = new AerServVirtualCurrency("coins", 5);
        wrapper.onAerServEvent(AerServEvent.VC_READY, Arrays.asList(coins));
        assertEquals("onDidVirtualCurrencyLoad:" + vc("coins", "5.0"), listener.next());
        wrapper.onAerServEvent(AerServEvent.VC_REWARDED, Arrays.asList(coins));
        assertEquals("onDidVirtualCurrencyReward:" + vc("coins", "5.0"), listener.next());

        // A transaction becomes a map of its five values as strings, with buyerPrice 1.25 as
        // "1.25". Both sides are HashMaps with the same keys, so their printed forms match.
        AerServTransactionInformation tx = new AerServTransactionInformation("buyer", 1.25, "ads.test", "dsp-9", "source");
        HashMap<String, String> expected = new HashMap<>();
        expected.put("buyerName", "buyer");
        expected.put("buyerPrice", "1.25");
        expected.put("adomain", "ads.test");
        expected.put("dspId", "dsp-9");
        expected.put("adSourceName", "source");
        wrapper.onAerServEvent(AerServEvent.LOAD_TRANSACTION, Arrays.asList(tx));
        assertEquals("onAdLoadWithTransaction:" + expected, listener.next());
        wrapper.onAerServEvent(AerServEvent.SHOW_TRANSACTION, Arrays.asList(tx));
        assertEquals("onAdShowWithTransaction:" + expected, listener.next());

        // An argument of the wrong type gives no call, and no exception reaches the test.
        wrapper.onAerServEvent(AerServEvent.VC_READY, Arrays.asList("not a currency"));
        assertNull(listener.next());
    }

    /**
     * Builds the map expected from a VC event, with the amount already as text.
     */
    private static HashMap<String, String> vc(String name, String amount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("amount", amount);
        return map;
    }
}
