package com.tellalin.sdk.banners;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tellalin SDK's banner view: a plain frame that TellalinAds.showAd fills.
 */
public class TellalinBannerView extends FrameLayout {
	public TellalinBannerView(Context context) {
		super(context);
	}
}
