/*
 * Carries a fetch result to the listener as two strings, the unified IDs JSON text and the error
 * message, either of which may be null.
 */
package com.zenbevio.inmobi.plugin.unifiedId;

public final class OnFetchCompletedUnityResponse {
    String unifiedIds;
    String error;

    public OnFetchCompletedUnityResponse(String unifiedIds, String error) {
        this.unifiedIds = unifiedIds;
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public String getUnifiedIds() {
        return unifiedIds;
    }
}
