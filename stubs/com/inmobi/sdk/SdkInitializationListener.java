package com.inmobi.sdk;

/**
 * Stand-in for the InMobi SDK's init listener: error is null when init succeeded.
 */
public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
