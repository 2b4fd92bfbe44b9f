package com.aerserv.sdk;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AerServ SDK's ad config: it keeps what it is given and fires the load result
 * of its placement to its listener.
 */
public class AerServConfig {
    private final String placementId;
    private AerServEventListener eventListener;
    private boolean preload;
    private boolean debug;
    private int refreshInterval;
    private Map<String, String> pubKeys;

    public AerServConfig(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setEventListener(AerServEventListener listener) {
        eventListener = listener;
    }

    public void setPreload(boolean value) {
        preload = value;
    }

    public void setDebug(boolean value) {
        debug = value;
    }

    public void setRefreshInterval(int seconds) {
        refreshInterval = seconds;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setPubKeys(Map<String, String> keys) {
        pubKeys = keys;
    }

    public boolean isDebug() {
        return debug;
    }

    public Map<String, String> getPubKeys() {
        return pubKeys;
    }

    void fire(AerServEvent event, Object... args) {
        if (eventListener != null) {
            eventListener.onAerServEvent(event, Arrays.asList(args));
        }
    }

    /**
     * A preloaded config loads at once: an empty placement id fails with a code and a message.
     */
    void loadIfPreloaded() {
        if (!preload) {
            return;
        }
        if (placementId == null || placementId.isEmpty()) {
            fire(AerServEvent.AD_FAILED, 400, "No placement id");
        } else {
            fire(AerServEvent.AD_LOADED);
        }
    }
}
