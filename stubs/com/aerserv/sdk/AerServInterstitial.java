package com.aerserv.sdk;

/**
 * Stand-in for the AerServ SDK's interstitial: it loads on construction and reports its showing.
 */
public class AerServInterstitial {
    private final AerServConfig config;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
        config.loadIfPreloaded();
    }

    public void show() {
        config.fire(AerServEvent.AD_IMPRESSION);
    }
}
