/*
 * Owns the banner side of the plugin: the shared banner view reference, the delegate that turns
 * banner events into framework notifications, removal of the current banner, and layout parameters
 * for nine preset screen positions. TellalinAdsAdapter creates and replaces the view, calls
 * getLayoutParams to size and place it, and passes bannerAdDelegate to the SDK when showing it.
 * getLayoutParams converts the fixed 320x50 dp size to pixels through the two dpToPx methods.
 */
package com.tellalin.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tellalin.TellalinAds;
import com.tellalin.plugin.TellalinNativeExtension;
import com.tellalin.sdk.banners.TellalinBannerView;

import org.json.JSONObject;

/**
 * Holds the single active banner view and its delegate, which are shared with TellalinAdsAdapter.
 */
class TellalinBannerAdapter {
	/**
	 * Codes 1 to 9 read a 3x3 grid row by row, top to bottom and left to right. The bannerPosition
	 * value parsed in TellalinAdsAdapter is compared against these.
	 */
	static class BannerPosition {
		static final int TOP_LEFT = 1;
		static final int TOP_CENTER = 2;
		static final int TOP_RIGHT = 3;
		static final int MIDDLE_LEFT = 4;
		static final int MIDDLE_CENTER = 5;
		static final int MIDDLE_RIGHT = 6;
		static final int BOTTOM_LEFT = 7;
		static final int BOTTOM_CENTER = 8;
		static final int BOTTOM_RIGHT = 9;
	}

	/**
	 * Banner size in density-independent pixels, converted to screen pixels in getLayoutParams.
	 */
	private static final int BANNER_WIDTH = 320;
	private static final int BANNER_HEIGHT = 50;

	/**
	 * At most one live banner. It is replaced by the load actions in TellalinAdsAdapter.
	 */
	static TellalinBannerView bannerContainer;
	/**
	 * Forwards only expanded, resized, collapsed, displayed and clicked events. Its event names
	 * start in lower case, so they stay distinct from the capitalised full-screen events sent by
	 * TellalinAdsAdapter, e.g. adDisplayedResult versus AdDisplayedResult.
	 */
	static TellalinAds.BannerAdDelegate bannerAdDelegate = new TellalinAds.BannerAdDelegate() {
		@Override
		public void bannerExpanded(String screenId) {
			try {
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: bannerExpanded: " + screenId);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("SCREEN_ID", screenId);
				TellalinNativeExtension.notifyFramework("bannerExpanded", jsonObject.toString());
			} catch (Throwable exception) {
				TellalinAds.Debugging.printStackTrace("", exception);
			}
		}

		@Override
		public void bannerResized(String screenId) {
			try {
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: bannerResized: " + screenId);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("SCREEN_ID", screenId);
				TellalinNativeExtension.notifyFramework("bannerResized", jsonObject.toString());
			} catch (Throwable exception) {
				TellalinAds.Debugging.printStackTrace("", exception);
			}
		}

		@Override
		public void bannerCollapsed(String screenId) {
			try {
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: bannerCollapsed: " + screenId);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("SCREEN_ID", screenId);
				TellalinNativeExtension.notifyFramework("bannerCollapsed", jsonObject.toString());
			} catch (Throwable exception) {
				TellalinAds.Debugging.printStackTrace("", exception);
			}
		}

		@Override
		public void adDisplayedResult(String screenId, boolean isSuccess, String errorMessage) {
			try {
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: adDisplayedResult: " + screenId + " " + errorMessage);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("SCREEN_ID", screenId);
				jsonObject.put("IS_SUCCESS", isSuccess);
				jsonObject.put("ERROR_MESSAGE", errorMessage);
				TellalinNativeExtension.notifyFramework("adDisplayedResult", jsonObject.toString());
			} catch (Throwable exception) {
				TellalinAds.Debugging.printStackTrace("", exception);
			}
		}

		@Override
		public void adCachingResult(String screenId, boolean isSuccess, double revenue, String errorMessage) {
			// Not needed for banners
		}

		@Override
		public void adClosed(String screenId, boolean adCompleted) {
			// Not needed for banners
		}

		@Override
		public void adClicked(String adSpaceId) {
			try {
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: bannerClicked: " + adSpaceId);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("SCREEN_ID", adSpaceId);
				// The click is sent under SCREEN_ID even though the argument is named adSpaceId,
				// matching the key used by the other banner events.
				TellalinNativeExtension.notifyFramework("adClicked", jsonObject.toString());
			} catch (Throwable exception) {
				TellalinAds.Debugging.printStackTrace("", exception);
			}
		}

		@Override
		public void adGratified(String adSpaceId, double revenue) {
			// Not needed for banners
		}
	};

	/**
	 * Runs on the UI thread through runOnUiHelper and does nothing when no banner has been loaded.
	 */
	static void destroyBanner(Activity activity) {
		TellalinAdsAdapter.runOnUiHelper(new TellalinAdsAdapter.IUIHelperFunction() {
			@Override
			public void execute() {
				try {
					if (bannerContainer != null)
						TellalinAds.destroyBanner(bannerContainer);
				} catch (Exception exception) {
					TellalinAds.Debugging.printStackTrace("", exception);
				}
			}
		}, activity);
	}

	static FrameLayout.LayoutParams getLayoutParams(int bannerPosition, Activity activity) {
		// Width and height come out as 320 and 50 dp in pixels; on a screen with density 2.0 that
		// is 640x100.
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(dpToPx(activity, BANNER_WIDTH), dpToPx(activity, BANNER_HEIGHT));

		switch (bannerPosition) {
			case BannerPosition.TOP_LEFT:
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: BannerPosition.TOP_LEFT");
				// START and END follow the layout direction, so in a right-to-left layout TOP_LEFT
				// sits at the top right.
				frameParams.gravity = Gravity.TOP | Gravity.START;
				break;

			case BannerPosition.TOP_CENTER:
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: BannerPosition.TOP_CENTER");
				frameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				break;

			case BannerPosition.TOP_RIGHT:
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: BannerPosition.TOP_RIGHT");
				frameParams.gravity = Gravity.TOP | Gravity.END;
				break;

			case BannerPosition.MIDDLE_LEFT:
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: BannerPosition.MIDDLE_LEFT");
				frameParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
				break;

			case BannerPosition.MIDDLE_CENTER:
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: BannerPosition.MIDDLE_CENTER");
				frameParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
				break;

			case BannerPosition.MIDDLE_RIGHT:
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: BannerPosition.MIDDLE_RIGHT");
				frameParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
				break;

			case BannerPosition.BOTTOM_LEFT:
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: BannerPosition.BOTTOM_LEFT");
				frameParams.gravity = Gravity.BOTTOM | Gravity.START;
				break;

			case BannerPosition.BOTTOM_CENTER:
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: BannerPosition.BOTTOM_CENTER");
				frameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				break;

			case BannerPosition.BOTTOM_RIGHT:
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: BannerPosition.BOTTOM_RIGHT");
				frameParams.gravity = Gravity.BOTTOM | Gravity.END;
				break;

			default:
				TellalinAds.Debugging.log("[TELLALIN-JAVA]: Did not find any matching request for banner position so setting to TOP_CENTER");
				// Any unknown code, including 0, ends up at the top centre.
				frameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				break;
		}

		return frameParams;
	}

	/**
	 * applyDimension multiplies dips by the display density. The result is clamped to at least 1
	 * pixel and then truncated, so 50 dp at density 1.33 gives 66.5 and returns 66, and 0 dp
	 * returns 1.
	 */
	private static int dpToPx(DisplayMetrics displayMetrics, int dips) {
		float result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, displayMetrics);
		return (int) ((result < 1) ? 1 : result);
	}

	/**
	 * Reads the metrics of the window manager's default display, so the density comes from that
	 * display rather than from the context's resources.
	 */
	private static int dpToPx(Context context, int dips) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		return dpToPx(displayMetrics, dips);
	}
}
