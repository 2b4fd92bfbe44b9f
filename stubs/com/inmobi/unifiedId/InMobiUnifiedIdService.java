package com.inmobi.unifiedId;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the InMobi SDK's unified ID service: it keeps the pushed user data and answers a
 * fetch with a JSON object of its hashes, or with an error when nothing is pushed.
 */
public class InMobiUnifiedIdService {
    private static InMobiUserDataModel pushed;

    public static void push(InMobiUserDataModel model) {
        pushed = model;
    }

    public static void reset() {
        pushed = null;
    }

    public static void fetchUnifiedIds(InMobiUnifiedIdInterface callback) {
        if (pushed == null) {
            callback.onFetchCompleted(null, new Error("No user data has been pushed"));
            return;
        }
        try {
            JSONObject ids = new JSONObject();
            if (pushed.phoneNumber != null) {
                ids.put("phoneNumber", pushed.phoneNumber.toJson());
            }
            if (pushed.emailId != null) {
                ids.put("emailId", pushed.emailId.toJson());
            }
            callback.onFetchCompleted(ids, null);
        } catch (JSONException exception) {
            callback.onFetchCompleted(null, new Error(exception.getMessage()));
        }
    }
}
