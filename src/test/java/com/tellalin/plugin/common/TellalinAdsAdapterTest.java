/*
 * Drives the Tellalin adapter through process(operation, argument, activity), its single text
 * entry point, the way Unity calls it. Each test checks two results: the SDK state that
 * TellalinAds reports afterwards, and the messages bound for Unity, which UnityPlayer collects
 * here instead of delivering. Most messages are (game object, method, JSON text) triples; in-game
 * asset failures carry plain text instead. Banner and message state is static and outlives a test,
 * so setUp clears both before each one.
 */
package com.tellalin.plugin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tellalin.TellalinAds;
import com.tellalin.sdk.banners.TellalinBannerView;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The xhdpi qualifier sets a density of 2, so a 320 by 50 dp banner is laid out as 640 by 100
 * pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TellalinAdsAdapterTest {
	private Activity activity;
	private ViewGroup content;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Banners are expected to be added to this android.R.id.content frame.
		content = activity.findViewById(android.R.id.content);
		// Without this reset, a banner or messages left by an earlier test would show up in this
		// test's checks. takeMessages is used as a drain: each call gives only what arrived since
		// the previous call.
		TellalinBannerAdapter.bannerContainer = null;
		UnityPlayer.takeMessages();
	}

	/**
	 * The one message Unity received, as {game object, method, message}.
	 */
	private static String[] onlyMessage() {
		List<String[]> messages = UnityPlayer.takeMessages();
		// Fails when a call sent no message or more than one, so each check sees exactly the event
		// it expects.
		assertEquals(1, messages.size());
		return messages.get(0);
	}

	private static JSONObject onlyEvent(String method) throws Exception {
		String[] message = onlyMessage();
		assertEquals("TellalinAds", message[0]);
		assertEquals(method, message[1]);
		// Every event except the in-game asset failure carries a JSON object with upper-case keys
		// such as IS_SUCCESS or SCREEN_ID.
		return new JSONObject(message[2]);
	}

	@Test
	public void fullScreenAdIsCachedOnlyAfterConfigAndClosesAfterShowing() throws Exception {
		// A config without appId and securityKey is accepted, but caching then fails: cacheAd
		// answers with IS_SUCCESS false and nothing is cached.
		TellalinAdsAdapter.process("setTellalinConfig", "{}", activity);
		TellalinAdsAdapter.process("cacheAd", "level1", activity);
		JSONObject refused = onlyEvent("AdCachingResult");
		assertFalse(refused.getBoolean("IS_SUCCESS"));
		assertFalse(TellalinAdsAdapter.isAdCached("level1"));

		TellalinAdsAdapter.process("setTellalinConfig", "{\"appId\":\"app-7\",\"securityKey\":\"key\"}", activity);
		TellalinAdsAdapter.process("cacheAd", "level1", activity);
		JSONObject cached = onlyEvent("AdCachingResult");
		assertEquals("level1", cached.getString("SCREEN_ID"));
		assertTrue(cached.getBoolean("IS_SUCCESS"));
		assertTrue(TellalinAdsAdapter.isAdCached("level1"));

		// Showing a cached ad sends two messages in order, AdDisplayedResult and then AdClosed
		// with AD_COMPLETED true, so the list is read directly rather than through onlyEvent.
		TellalinAdsAdapter.process("showAd", "level1", activity);
		List<String[]> shown = UnityPlayer.takeMessages();
		assertEquals("AdDisplayedResult", shown.get(0)[1]);
		assertTrue(new JSONObject(shown.get(0)[2]).getBoolean("IS_SUCCESS"));
		assertEquals("AdClosed", shown.get(1)[1]);
		assertTrue(new JSONObject(shown.get(1)[2]).getBoolean("AD_COMPLETED"));

		// A screen id that was never cached fails at once, with an error message naming that id.
		TellalinAdsAdapter.process("showAd", "level2", activity);
		JSONObject missing = onlyEvent("AdDisplayedResult");
		assertFalse(missing.getBoolean("IS_SUCCESS"));
		assertEquals("No ad is cached for level2", missing.getString("ERROR_MESSAGE"));
	}

	@Test
	public void clickAndGratificationReportedBySdkReachUnity() throws Exception {
		// The SDK's delegate is a private static field of the adapter, so it is read by
		// reflection; get(null) works because the field is static. Calling the delegate plays the
		// SDK reporting events.
		Field field = TellalinAdsAdapter.class.getDeclaredField("adDelegate");
		field.setAccessible(true);
		TellalinAds.TellalinAdDelegate delegate = (TellalinAds.TellalinAdDelegate) field.get(null);

		delegate.adClicked("level1");
		assertEquals("level1", onlyEvent("AdClicked").getString("SCREEN_ID"));
		// The reward keeps its fraction: 2.5 arrives as a JSON number and is compared with zero
		// tolerance.
		delegate.adGratified("level1", 2.5);
		assertEquals(2.5, onlyEvent("AdGratified").getDouble("REWARD"), 0);
	}

	@Test
	public void adPlayerViewConfigFillsAbsentKeysAndInvalidJsonGivesNull() {
		// Keys left out of the JSON take defaults, shown here by the empty skip confirm message.
		TellalinAdsAdapter.process("setAdPlayerViewConfig", "{\"shouldAllowSkip\":true,\"defaultSkipTime\":5,\"isAudioEnabled\":true}", activity);
		assertTrue(TellalinAds.getAdPlayerViewConfig().isShouldAllowSkip());
		assertEquals(5, TellalinAds.getAdPlayerViewConfig().getDefaultSkipTime());
		assertTrue(TellalinAds.getAdPlayerViewConfig().isAudioEnabled());
		assertEquals("", TellalinAds.getAdPlayerViewConfig().getSkipConfirmMessage());

		// Text that is not JSON sets the stored config to null rather than keeping the previous
		// one.
		TellalinAdsAdapter.process("setAdPlayerViewConfig", "not json", activity);
		assertNull(TellalinAds.getAdPlayerViewConfig());
	}

	@Test
	public void userIdentityReachesSdk() {
		TellalinAdsAdapter.process("setThirdPartyUserId", "player-42", activity);
		assertEquals("player-42", TellalinAds.getThirdPartyUserId());

		TellalinAdsAdapter.process("setUserDetails", "{\"name\":\"Ann\",\"age\":25}", activity);
		assertEquals("Ann", TellalinAds.getUserDetails().getName());
		// A numeric age is stored as text, so 25 becomes "25", and an absent mobile number is
		// stored as an empty string.
		assertEquals("25", TellalinAds.getUserDetails().getAge());
		assertEquals("", TellalinAds.getUserDetails().getMobileNumber());

		// Each extra param becomes a string: the number 3 becomes "3" and the nested object
		// becomes its JSON text, giving exactly two entries.
		TellalinAdsAdapter.process("setCallbackExtraParams", "{\"level\":3,\"meta\":{\"a\":1}}", activity);
		assertEquals("3", TellalinAds.getCallbackExtraParams().get("level"));
		assertEquals("{\"a\":1}", TellalinAds.getCallbackExtraParams().get("meta"));
		assertEquals(2, TellalinAds.getCallbackExtraParams().size());
	}

	@Test
	public void dataAccessConsentDefaultsAndParsesText() {
		// With no keys, GDPR is taken as not applicable and consent as available.
		TellalinAdsAdapter.process("setDataAccessConsent", "{}", activity);
		assertFalse(TellalinAds.getDataAccessConsent().isGDPRApplicable());
		assertTrue(TellalinAds.getDataAccessConsent().isGDPRConsentAvailable());

		// Flags are read from text: "true" is true, while "no" is false rather than an error.
		TellalinAdsAdapter.process("setDataAccessConsent", "{\"GDPRApplicable\":\"true\",\"GDPRConsentAvailable\":\"no\"}", activity);
		assertTrue(TellalinAds.getDataAccessConsent().isGDPRApplicable());
		assertFalse(TellalinAds.getDataAccessConsent().isGDPRConsentAvailable());
	}

	@Test
	public void bannerLoadsAtPositionReplacesAndIsDestroyed() throws Exception {
		// Position code 9 places the banner at the bottom end and code 0 at the top centre; its
		// 320 by 50 dp become 640 by 100 pixels.
		TellalinAdsAdapter.process("Banner_loadBanner", "{\"screenId\":\"banner1\",\"bannerPosition\":\"9\"}", activity);
		TellalinBannerView first = TellalinBannerAdapter.bannerContainer;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) first.getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.END, params.gravity);
		assertEquals(640, params.width);
		assertEquals(100, params.height);
		assertSame(content, first.getParent());
		// Banner events use lower-case method names, adDisplayedResult here against
		// AdDisplayedResult for full-screen ads.
		assertTrue(onlyEvent("adDisplayedResult").getBoolean("IS_SUCCESS"));

		// Loading again with the same screen id builds a new view and detaches the old one.
		TellalinAdsAdapter.process("Banner_loadBanner", "{\"screenId\":\"banner1\",\"bannerPosition\":\"0\"}", activity);
		TellalinBannerView second = TellalinBannerAdapter.bannerContainer;
		assertNull(first.getParent());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) second.getLayoutParams()).gravity);

		TellalinAdsAdapter.process("Banner_destroyBanner", "", activity);
		assertNull(second.getParent());
	}

	@Test
	public void bannerWithRectUsesPixelsAndBadInputOnlyLogs() {
		// Rect values arrive as strings, are parsed as numbers and are used as pixels without
		// density scaling: width 300 stays 300 at xhdpi, and y keeps its fraction, 20.5.
		TellalinAdsAdapter.process("Banner_loadBannerWithRect", "{\"screenId\":\"b\",\"x\":\"10\",\"y\":\"20.5\",\"width\":\"300\",\"height\":\"60\"}", activity);
		TellalinBannerView banner = TellalinBannerAdapter.bannerContainer;
		assertEquals(10f, banner.getX(), 0);
		assertEquals(20.5f, banner.getY(), 0);
		assertEquals(300, banner.getLayoutParams().width);
		assertEquals(60, banner.getLayoutParams().height);

		// A width that is not a number, and a load with no bannerPosition, are both expected only
		// to log: the banner from the first call stays current and attached.
		TellalinAdsAdapter.process("Banner_loadBannerWithRect", "{\"screenId\":\"b\",\"width\":\"wide\"}", activity);
		TellalinAdsAdapter.process("Banner_loadBanner", "{\"screenId\":\"b\"}", activity);
		assertSame(banner, TellalinBannerAdapter.bannerContainer);
		assertSame(content, banner.getParent());
	}

	@Test
	public void bannerEventsReachUnityUnderTheirOwnNames() throws Exception {
		// Each call on the banner delegate sends exactly one message, named after the event.
		TellalinBannerAdapter.bannerAdDelegate.bannerExpanded("b");
		assertEquals("b", onlyEvent("bannerExpanded").getString("SCREEN_ID"));
		TellalinBannerAdapter.bannerAdDelegate.bannerResized("b");
		onlyEvent("bannerResized");
		TellalinBannerAdapter.bannerAdDelegate.bannerCollapsed("b");
		onlyEvent("bannerCollapsed");
		TellalinBannerAdapter.bannerAdDelegate.adClicked("b");
		onlyEvent("adClicked");
	}

	@Test
	public void inGameAdCallsReachSdkAndFailureReachesUnity() {
		// A failed asset fetch reaches Unity as plain text, not JSON, so onlyMessage is used
		// instead of onlyEvent.
		TellalinAdsAdapter.process("InGameAd_fetchAssets", "space-3", activity);
		String[] failed = onlyMessage();
		assertEquals("IGAAssetsFailed", failed[1]);
		assertEquals("The stand-in SDK has no assets for space-3", failed[2]);

		// The click is recorded as clickType and assetType joined by a colon, so 2 and video give
		// "2:video". IGA data is passed on as the same JSON text.
		TellalinAdsAdapter.process("InGameAd_trackFUClick", "{\"clickType\":2,\"assetType\":\"video\"}", activity);
		assertEquals("2:video", TellalinAds.InGameAd.getLastClick());
		TellalinAdsAdapter.process("InGameAd_updateIGAData", "{\"k\":1}", activity);
		assertEquals("{\"k\":1}", TellalinAds.InGameAd.getIGAData());
	}

	@Test
	public void debuggingActionsRunAndNeedAnActivityForUiWork() {
		// Upper-case "TRUE" turns debugging on, while other text such as "yes" turns it off.
		TellalinAdsAdapter.process("Debugging_shouldDebug", "TRUE", activity);
		assertTrue(TellalinAds.Debugging.isDebugging());
		TellalinAdsAdapter.process("Debugging_shouldDebug", "yes", activity);
		assertFalse(TellalinAds.Debugging.isDebugging());

		TellalinAdsAdapter.process("Debugging_showToast", "hello", activity);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// With a null activity the toast is skipped without an exception, so the latest toast is
		// still "hello".
		TellalinAdsAdapter.process("Debugging_showToast", "skipped", null);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		// These calls are checked only for running without an exception, one of them with a null
		// activity.
		TellalinAdsAdapter.process("Debugging_showLog", "a line", activity);
		TellalinAdsAdapter.process("Debugging_exportLog", "", activity);
		TellalinAdsAdapter.process("Debugging_exportLogToCloud", "", null);
		assertEquals("stand-in-1.0", TellalinAdsAdapter.getSDKVersion());
	}
}
