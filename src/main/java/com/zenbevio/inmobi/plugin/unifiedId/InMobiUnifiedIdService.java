/*
 * Bridges a plugin listener and plugin-side user data to the InMobi unified ID library.
 * fetchUnifiedIds hands the library one shared callback, which turns the library's JSON result and
 * Error into plain strings, wraps them in OnFetchCompletedUnityResponse and passes them to the
 * listener given to the constructor. push rebuilds the plugin's user data model as the library's
 * own model types before forwarding it, and reset forwards to the library directly.
 */
package com.zenbevio.inmobi.plugin.unifiedId;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

public final class InMobiUnifiedIdService {
    /**
     * Must be non-null by the time a fetch completes, because the callback calls it without a
     * check.
     */
    UnityOnFetchUnifiedIdListener listener;

    InMobiUnifiedIdInterface fetchCallback = new InMobiUnifiedIdInterface() {
        @Override
        public void onFetchCompleted(JSONObject unifiedIds, Error error) {
            // Each part is converted on its own: a null JSON object gives a null unifiedIds string
            // and a null Error gives a null message, so a response can carry either, both or
            // neither.
            listener.onFetchCompleted(new OnFetchCompletedUnityResponse(unifiedIds != null ? unifiedIds.toString() : null, error != null ? error.getMessage() : null));
        }
    };

    public InMobiUnifiedIdService(UnityOnFetchUnifiedIdListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the three strings into the library's builder one by one; a null input returns null
     * rather than an empty library object, so an absent phone number or email reaches the library
     * builder as null.
     */
    private com.inmobi.unifiedId.InMobiUserDataTypes toLibraryUserDataTypes(InMobiUserDataTypes user) {
        if (user != null) {
            com.inmobi.unifiedId.InMobiUserDataTypes.Builder builder = new com.inmobi.unifiedId.InMobiUserDataTypes.Builder();
            builder.md5(user.getMd5());
            builder.sha1(user.getSha1());
            builder.sha256(user.getSha256());
            return builder.build();
        }

        return null;
    }

    public void fetchUnifiedIds() {
        com.inmobi.unifiedId.InMobiUnifiedIdService.fetchUnifiedIds(fetchCallback);
    }

    /**
     * The model itself must be non-null since its getters are called directly; the extras map is
     * handed on as the same reference.
     */
    public void push(InMobiUserDataModel model) {
        com.inmobi.unifiedId.InMobiUserDataModel.Builder builder = new com.inmobi.unifiedId.InMobiUserDataModel.Builder();
        builder.phoneNumber(toLibraryUserDataTypes(model.getPhoneNumber()));
        builder.emailId(toLibraryUserDataTypes(model.getEmailId()));
        builder.extras(model.getExtras());
        com.inmobi.unifiedId.InMobiUnifiedIdService.push(builder.build());
    }

    public void reset() {
        com.inmobi.unifiedId.InMobiUnifiedIdService.reset();
    }
}
