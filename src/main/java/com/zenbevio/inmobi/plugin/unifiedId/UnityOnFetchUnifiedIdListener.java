package com.zenbevio.inmobi.plugin.unifiedId;

/**
 * Implemented on the Unity side; receives the result of a unified ID fetch.
 */
public interface UnityOnFetchUnifiedIdListener {
    /**
     * In the tests the response holds JSON ids and no error, or null ids and an error.
     */
    void onFetchCompleted(OnFetchCompletedUnityResponse response);
}
