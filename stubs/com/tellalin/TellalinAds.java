package com.tellalin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tellalin.sdk.banners.TellalinBannerView;
import com.tellalin.sdk.models.TellalinAdViewConfig;
import com.tellalin.sdk.models.TellalinUserDetails;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Tellalin ads SDK, which is not rebuilt here: it keeps what it is given, caches
 * screens once an app id is configured, and reports each result to the delegate it was handed.
 */
public final class TellalinAds {
	private static final String TAG = "TellalinAds";
	private static String appId = "";
	private static String thirdPartyUserId;
	private static TellalinAdViewConfig adViewConfig;
	private static TellalinUserDetails userDetails;
	private static HashMap<String, String> callbackExtraParams;
	private static ConsentInfo consentInfo;
	private static final Set<String> cachedScreens = new HashSet<String>();

	public interface TellalinAdDelegate {
		void adCachingResult(String screenId, boolean isSuccess, double reward, String errorMessage);

		void adDisplayedResult(String screenId, boolean isSuccess, String errorMessage);

		void adClosed(String screenId, boolean adCompleted);

		void adClicked(String screenId);

		void adGratified(String screenId, double reward);
	}

	public interface BannerAdDelegate extends TellalinAdDelegate {
		void bannerExpanded(String screenId);

		void bannerResized(String screenId);

		void bannerCollapsed(String screenId);
	}

	public static class ConsentInfo {
		private boolean gdprApplicable;
		private boolean gdprConsentAvailable;

		public void setGDPRApplicable(boolean value) {
			gdprApplicable = value;
		}

		public void setGDPRConsentAvailable(boolean value) {
			gdprConsentAvailable = value;
		}

		public boolean isGDPRApplicable() {
			return gdprApplicable;
		}

		public boolean isGDPRConsentAvailable() {
			return gdprConsentAvailable;
		}
	}

	public static void setTellalinConfig(String appId, String securityKey, Activity activity) {
		TellalinAds.appId = appId;
	}

	public static void setThirdPartyUserId(String userId) {
		thirdPartyUserId = userId;
	}

	public static void setAdPlayerViewConfig(TellalinAdViewConfig config) {
		adViewConfig = config;
	}

	public static void setUserDetails(TellalinUserDetails details) {
		userDetails = details;
	}

	public static void setCallbackExtraParams(HashMap<String, String> params) {
		callbackExtraParams = params;
	}

	public static void setDataAccessConsent(ConsentInfo info) {
		consentInfo = info;
	}

	public static String getThirdPartyUserId() {
		return thirdPartyUserId;
	}

	public static TellalinAdViewConfig getAdPlayerViewConfig() {
		return adViewConfig;
	}

	public static TellalinUserDetails getUserDetails() {
		return userDetails;
	}

	public static HashMap<String, String> getCallbackExtraParams() {
		return callbackExtraParams;
	}

	public static ConsentInfo getDataAccessConsent() {
		return consentInfo;
	}

	public static void cacheAd(String screenId, TellalinAdDelegate delegate) {
		if (appId == null || appId.isEmpty()) {
			delegate.adCachingResult(screenId, false, 0, "setTellalinConfig has not been given an appId");
			return;
		}

		cachedScreens.add(screenId);
		delegate.adCachingResult(screenId, true, 0, null);
	}

	public static boolean isAdCached(String screenId) {
		return cachedScreens.contains(screenId);
	}

	/**
	 * With a banner view, fills it with a solid colour as the ad's placeholder; else shows a cached
	 * screen, which is used up, and closes it as completed.
	 */
	public static void showAd(String screenId, TellalinAdDelegate delegate, TellalinBannerView bannerView) {
		if (bannerView != null) {
			bannerView.setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
			delegate.adDisplayedResult(screenId, true, null);
		} else if (cachedScreens.remove(screenId)) {
			delegate.adDisplayedResult(screenId, true, null);
			delegate.adClosed(screenId, true);
		} else {
			delegate.adDisplayedResult(screenId, false, "No ad is cached for " + screenId);
		}
	}

	public static void destroyBanner(TellalinBannerView bannerView) {
		if (bannerView.getParent() != null) {
			((ViewGroup) bannerView.getParent()).removeView(bannerView);
		}
	}

	public static String getSDKVersion() {
		return "stand-in-1.0";
	}

	public static final class InGameAd {
		private static IGADelegate delegate;
		private static String igaData;
		private static String lastClick;

		public interface IGADelegate {
			void igaAssetsFailed(String adSpaceId, String errorMessage);

			void igaAssetsReady(String adSpaceId, String filePaths);
		}

		public static void setDelegate(IGADelegate igaDelegate) {
			delegate = igaDelegate;
		}

		public static void fetchAssets(String adSpaceId) {
			delegate.igaAssetsFailed(adSpaceId, "The stand-in SDK has no assets for " + adSpaceId);
		}

		public static void trackFUClick(int clickType, String assetType) {
			lastClick = clickType + ":" + assetType;
		}

		public static void updateIGAData(String data) {
			igaData = data;
		}

		/**
		 * The last click tracked, as "clickType:assetType".
		 */
		public static String getLastClick() {
			return lastClick;
		}

		public static String getIGAData() {
			return igaData;
		}
	}

	public static final class Debugging {
		private static boolean debug;

		public static void shouldDebug(Context context, boolean value) {
			debug = value;
		}

		public static boolean isDebugging() {
			return debug;
		}

		public static void log(String message) {
			if (debug) {
				Log.d(TAG, message);
			}
		}

		public static void logError(String message) {
			Log.e(TAG, message);
		}

		public static void printStackTrace(String message, Throwable throwable) {
			Log.e(TAG, message, throwable);
		}

		public static void showToast(Context context, String message) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}

		public static void exportLog(Activity activity) {
			Log.i(TAG, "exportLog asked for");
		}

		public static void exportLogToCloud(Activity activity) {
			Log.i(TAG, "exportLogToCloud asked for");
		}
	}
}
