package com.inmobi.unifiedId;

import org.json.JSONObject;

/**
 * Stand-in for the InMobi SDK's unified ID callback: one of the two arguments is null.
 */
public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject unifiedIds, Error error);
}
