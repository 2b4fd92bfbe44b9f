package com.inmobi.unifiedId;

import java.util.HashMap;

/**
 * Stand-in for the InMobi SDK's user data: hashed phone number and email, and extras.
 */
public class InMobiUserDataModel {
    final InMobiUserDataTypes phoneNumber;
    final InMobiUserDataTypes emailId;
    final HashMap<String, String> extras;

    InMobiUserDataModel(InMobiUserDataTypes phoneNumber, InMobiUserDataTypes emailId, HashMap<String, String> extras) {
        this.phoneNumber = phoneNumber;
        this.emailId = emailId;
        this.extras = extras;
    }

    public static class Builder {
        private InMobiUserDataTypes phoneNumber;
        private InMobiUserDataTypes emailId;
        private HashMap<String, String> extras;

        public Builder phoneNumber(InMobiUserDataTypes value) {
            phoneNumber = value;
            return this;
        }

        public Builder emailId(InMobiUserDataTypes value) {
            emailId = value;
            return this;
        }

        public Builder extras(HashMap<String, String> value) {
            extras = value;
            return this;
        }

        public InMobiUserDataModel build() {
            return new InMobiUserDataModel(phoneNumber, emailId, extras);
        }
    }
}
