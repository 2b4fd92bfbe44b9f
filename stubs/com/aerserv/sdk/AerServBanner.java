package com.aerserv.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for the AerServ SDK's banner view: show fills it with a solid colour, the ad's
 * placeholder, until kill stops it.
 */
public class AerServBanner extends FrameLayout {
    private AerServConfig config;

    public AerServBanner(Context context) {
        super(context);
    }

    public void configure(AerServConfig config) {
        this.config = config;
        config.loadIfPreloaded();
    }

    public AerServConfig getConfig() {
        return config;
    }

    public void show() {
        if (config != null) {
            setBackgroundColor(Color.rgb(0x43, 0xa0, 0x47));
            config.fire(AerServEvent.AD_IMPRESSION);
        }
    }

    public void kill() {
        setBackgroundColor(Color.TRANSPARENT);
        config = null;
    }
}
