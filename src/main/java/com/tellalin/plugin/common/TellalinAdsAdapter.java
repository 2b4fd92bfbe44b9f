/*
 * Receives string-named actions with string parameters from the framework side and maps each one
 * onto a TellalinAds SDK call, parsing JSON parameters where needed. Calls that create or touch
 * views are wrapped in runOnUiHelper so they run on the activity's UI thread; the rest run on the
 * caller's thread. In the other direction, a static initializer registers SDK delegates. These
 * turn ad and in-game-ad events into named notifications sent through
 * TellalinNativeExtension.notifyFramework. Banner state lives in TellalinBannerAdapter and is read
 * and replaced here.
 */
package com.tellalin.plugin.common;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.tellalin.TellalinAds;
import com.tellalin.plugin.TellalinNativeExtension;
import com.tellalin.sdk.banners.TellalinBannerView;

import org.json.JSONObject;

public final class TellalinAdsAdapter {
	public interface IUIHelperFunction {
		void execute();
	}

	/**
	 * Set once in the static initializer, so it is non-null by the time any process call runs, and
	 * shared by every cacheAd and showAd request.
	 */
	private static TellalinAds.TellalinAdDelegate adDelegate;

	/**
	 * A null action throws NullPointerException from the string switch, and an unrecognised action
	 * is ignored. Where parsing fails inside a try block, the error is logged and nothing further
	 * happens.
	 */
	public static void process(String action, final String params, final Activity activity) {
		switch (action) {
			case "setTellalinConfig":
				try {
					JSONObject jsonObject = new JSONObject(params);
					// A missing appId or securityKey is passed on as an empty string rather than
					// rejected.
					TellalinAds.setTellalinConfig(jsonObject.optString("appId", ""), jsonObject.optString("securityKey", ""), activity);
				} catch (Exception exception) {
					TellalinAds.Debugging.printStackTrace("", exception);
				}
				break;

			case "setThirdPartyUserId":
				TellalinAds.setThirdPartyUserId(params);
				break;

			case "setAdPlayerViewConfig":
				// If params is not valid JSON, the parser returns null and that null is handed to
				// the SDK as is.
				TellalinAds.setAdPlayerViewConfig(Parsers.getAdViewConfigFromJSONString(params));
				break;

			case "setUserDetails":
				TellalinAds.setUserDetails(Parsers.getUserDetailsFromJSONString(params));
				break;

			case "setCallbackExtraParams":
				TellalinAds.setCallbackExtraParams(Parsers.getExtraParamsFromJSONString(params));
				break;

			case "cacheAd":
				TellalinAds.cacheAd(params, adDelegate);
				break;

			case "showAd":
				TellalinAds.showAd(params, adDelegate, null);
				break;

			case "Banner_loadBanner":
				runOnUiHelper(new IUIHelperFunction() {
					@Override
					public void execute() {
						try {
							JSONObject jsonObject = new JSONObject(params);
							String screenId = jsonObject.optString("screenId");
							// bannerPosition may be a JSON number or a string, since optString
							// turns 8 into "8". A missing key yields "", which makes parseInt
							// throw, so the catch below logs it before the current banner has been
							// touched.
							int bannerPos = Integer.parseInt(jsonObject.optString("bannerPosition", ""));

							// The previous banner is handed to the SDK for destruction before the
							// shared field is pointed at the new view.
							if (TellalinBannerAdapter.bannerContainer != null) {
								TellalinAds.destroyBanner(TellalinBannerAdapter.bannerContainer);
								TellalinBannerAdapter.bannerContainer = null;
							}

							TellalinBannerAdapter.bannerContainer = new TellalinBannerView(activity);
							// The view is laid over the activity content at the fixed 320x50 dp
							// size, with the gravity that TellalinBannerAdapter.getLayoutParams
							// picks for bannerPos.
							activity.addContentView(TellalinBannerAdapter.bannerContainer, TellalinBannerAdapter.getLayoutParams(bannerPos, activity));
							TellalinAds.showAd(screenId, TellalinBannerAdapter.bannerAdDelegate, TellalinBannerAdapter.bannerContainer);
						} catch (Exception exception) {
							TellalinAds.Debugging.printStackTrace("", exception);
						}
					}
				}, activity);
				break;

			case "Banner_loadBannerWithRect":
				runOnUiHelper(new IUIHelperFunction() {
					@Override
					public void execute() {
						try {
							JSONObject jsonObject = new JSONObject(params);
							String screenId = jsonObject.optString("screenId");
							// width and height must be integer text; "320.5" makes parseInt throw
							// before the old banner is touched. They are used as pixels as given,
							// without the dp conversion getLayoutParams applies.
							int width = Integer.parseInt(jsonObject.optString("width"));
							int height = Integer.parseInt(jsonObject.optString("height"));

							if (TellalinBannerAdapter.bannerContainer != null) {
								TellalinAds.destroyBanner(TellalinBannerAdapter.bannerContainer);
								TellalinBannerAdapter.bannerContainer = null;
							}

							TellalinBannerAdapter.bannerContainer = new TellalinBannerView(activity);
							// x and y accept fractional values and set the view's left and top
							// position in pixels within its parent.
							TellalinBannerAdapter.bannerContainer.setX(Float.parseFloat(jsonObject.optString("x")));
							TellalinBannerAdapter.bannerContainer.setY(Float.parseFloat(jsonObject.optString("y")));
							activity.addContentView(TellalinBannerAdapter.bannerContainer, new RelativeLayout.LayoutParams(width, height));
							TellalinAds.showAd(screenId, TellalinBannerAdapter.bannerAdDelegate, TellalinBannerAdapter.bannerContainer);
						} catch (Exception exception) {
							TellalinAds.Debugging.printStackTrace("", exception);
						}
					}
				}, activity);
				break;

			case "Banner_destroyBanner":
				TellalinBannerAdapter.destroyBanner(activity);
				break;

			case "InGameAd_fetchAssets":
				TellalinAds.InGameAd.fetchAssets(params);
				break;

			case "InGameAd_trackFUClick":
				try {
					JSONObject jsonObject = new JSONObject(params);
					TellalinAds.InGameAd.trackFUClick(jsonObject.optInt("clickType"), jsonObject.optString("assetType"));
				} catch (Exception exception) {
					TellalinAds.Debugging.printStackTrace("", exception);
				}
				break;

			case "InGameAd_updateIGAData":
				TellalinAds.InGameAd.updateIGAData(params);
				break;

			case "Debugging_shouldDebug":
				// Only the text "true", in any case, passes true; any other params value,
				// including null, passes false.
				TellalinAds.Debugging.shouldDebug(activity, Boolean.parseBoolean(params));
				break;

			case "Debugging_exportLog":
				runOnUiHelper(new IUIHelperFunction() {
					@Override
					public void execute() {
						TellalinAds.Debugging.exportLog(activity);
					}
				}, activity);
				break;

			case "Debugging_exportLogToCloud":
				runOnUiHelper(new IUIHelperFunction() {
					@Override
					public void execute() {
						TellalinAds.Debugging.exportLogToCloud(activity);
					}
				}, activity);
				break;

			case "Debugging_showToast":
				runOnUiHelper(new IUIHelperFunction() {
					@Override
					public void execute() {
						TellalinAds.Debugging.showToast(activity, params);
					}
				}, activity);
				break;

			case "Debugging_showLog":
				TellalinAds.Debugging.log(params);
				break;

			case "setDataAccessConsent":
				TellalinAds.setDataAccessConsent(Parsers.getConsentInfoFromJSONString(params));
				break;

			default: // do nothing
				break;
		}
	}

	public static String getSDKVersion() {
		return TellalinAds.getSDKVersion();
	}

	public static boolean isAdCached(String screenId) {
		return TellalinAds.isAdCached(screenId);
	}

	static {
		// initDelegates runs first, so the in-game-ad delegate is registered with the SDK as soon
		// as this class is initialised.
		initDelegates();
		// Each callback logs the event, packs its arguments into a JSON object under upper-case
		// keys and forwards it under a capitalised event name such as AdCachingResult. Throwable
		// is caught, so a failure while building or sending the notification is logged and never
		// propagates back into the SDK's callback.
		adDelegate = new TellalinAds.TellalinAdDelegate() {
			@Override
			public void adCachingResult(String screenId, boolean isSuccess, double reward, String errorMessage) {
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: adCachingResult: " + screenId + " " + errorMessage + " " + Double.toString(reward));

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("SCREEN_ID", screenId);
					jsonObject.put("IS_SUCCESS", isSuccess);
					jsonObject.put("REWARD", reward);
					// A null errorMessage makes put remove the key, so a successful result may
					// arrive without ERROR_MESSAGE.
					jsonObject.put("ERROR_MESSAGE", errorMessage);
					TellalinNativeExtension.notifyFramework("AdCachingResult", jsonObject.toString());
				} catch (Throwable exception) {
					TellalinAds.Debugging.printStackTrace("", exception);
				}
			}

			@Override
			public void adDisplayedResult(String screenId, boolean isSuccess, String errorMessage) {
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: adDisplayedResult: " + screenId + " " + errorMessage);

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("SCREEN_ID", screenId);
					jsonObject.put("IS_SUCCESS", isSuccess);
					jsonObject.put("ERROR_MESSAGE", errorMessage);
					TellalinNativeExtension.notifyFramework("AdDisplayedResult", jsonObject.toString());
				} catch (Throwable exception) {
					TellalinAds.Debugging.printStackTrace("", exception);
				}
			}

			@Override
			public void adClosed(String screenId, boolean adCompleted) {
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: adClosed: " + screenId + " " + adCompleted);

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("SCREEN_ID", screenId);
					jsonObject.put("AD_COMPLETED", adCompleted);
					TellalinNativeExtension.notifyFramework("AdClosed", jsonObject.toString());
				} catch (Throwable exception) {
					TellalinAds.Debugging.printStackTrace("", exception);
				}
			}

			@Override
			public void adClicked(String screenId) {
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: adClicked: " + screenId);

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("SCREEN_ID", screenId);
					TellalinNativeExtension.notifyFramework("AdClicked", jsonObject.toString());
				} catch (Throwable exception) {
					TellalinAds.Debugging.printStackTrace("", exception);
				}
			}

			@Override
			public void adGratified(String screenId, double reward) {
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: adGratified: " + screenId + " " + reward);

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("SCREEN_ID", screenId);
					jsonObject.put("REWARD", reward);
					TellalinNativeExtension.notifyFramework("AdGratified", jsonObject.toString());
				} catch (Throwable exception) {
					TellalinAds.Debugging.printStackTrace("", exception);
				}
			}
		};
	}

	private static void initDelegates() {
		// These forward the SDK's strings unchanged rather than as JSON, and adSpaceId is dropped,
		// so the framework receives only the error message or the file paths.
		TellalinAds.InGameAd.setDelegate(new TellalinAds.InGameAd.IGADelegate() {
			@Override
			public void igaAssetsFailed(String adSpaceId, String errorMessage) {
				TellalinNativeExtension.notifyFramework("IGAAssetsFailed", errorMessage);
			}

			@Override
			public void igaAssetsReady(String adSpaceId, String filePaths) {
				TellalinNativeExtension.notifyFramework("IGAAssetsReady", filePaths);
			}
		});
	}

	/**
	 * Activity.runOnUiThread runs func at once when called on the UI thread and otherwise queues
	 * it. With a null activity, the work is dropped and only an error is logged.
	 */
	static void runOnUiHelper(final IUIHelperFunction func, final Activity activity) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					func.execute();
				}
			});
		} else {
			TellalinAds.Debugging.logError("activity not found!");
		}
	}
}
