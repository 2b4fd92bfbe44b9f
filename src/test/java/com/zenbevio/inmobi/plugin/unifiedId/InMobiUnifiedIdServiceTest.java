/*
 * Checks that InMobiUnifiedIdService hands back, through its listener, the hashes last pushed,
 * grouped by data type, and an error once reset. The response is read right after each
 * fetchUnifiedIds call, so here the listener runs before that method returns.
 */
package com.zenbevio.inmobi.plugin.unifiedId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InMobiUnifiedIdServiceTest {
    @Test
    public void pushedHashesComeBackAsIdsUntilReset() throws Exception {
        final AtomicReference<OnFetchCompletedUnityResponse> response = new AtomicReference<>();
        InMobiUnifiedIdService service = new InMobiUnifiedIdService(response::set);
        HashMap<String, String> extras = new HashMap<>();
        extras.put("source", "game");
        service.push(new InMobiUserDataModel.Builder()
                .phoneNumber(new InMobiUserDataTypes.Builder().md5("phone-md5").sha256("phone-sha256").build())
                .emailId(new InMobiUserDataTypes.Builder().sha1("email-sha1").build())
                .extras(extras)
                .build());

        service.fetchUnifiedIds();
        assertNull(response.get().getError());
        JSONObject ids = new JSONObject(response.get().getUnifiedIds());
        assertEquals("phone-md5", ids.getJSONObject("phoneNumber").getString("md5"));
        assertEquals("phone-sha256", ids.getJSONObject("phoneNumber").getString("sha256"));
        // Only hash kinds that were set appear: the phone number has md5 and sha256 but no sha1.
        assertFalse(ids.getJSONObject("phoneNumber").has("sha1"));
        assertEquals("email-sha1", ids.getJSONObject("emailId").getString("sha1"));

        // A new push replaces the earlier data as a whole, so the phone hashes are gone.
        service.push(new InMobiUserDataModel.Builder().emailId(new InMobiUserDataTypes.Builder().md5("e").build()).build());
        service.fetchUnifiedIds();
        assertFalse(new JSONObject(response.get().getUnifiedIds()).has("phoneNumber"));

        service.reset();
        service.fetchUnifiedIds();
        // After reset, a fetch gives no ids and an error.
        assertNull(response.get().getUnifiedIds());
        assertNotNull(response.get().getError());
    }
}
