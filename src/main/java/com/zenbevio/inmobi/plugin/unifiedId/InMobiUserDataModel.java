/*
 * Holds the user data that the unified ID service pushes: an optional phone number and email, each
 * an InMobiUserDataTypes, plus a string-to-string map of extras, all in final fields. Instances
 * come only from the nested Builder because the constructor is private. build captures whatever
 * the builder fields hold at that moment, leaving null for any setter not called. equals and
 * hashCode compare all three fields by value, so separately built models with the same content are
 * interchangeable as keys or in sets.
 */
package com.zenbevio.inmobi.plugin.unifiedId;

import java.util.Arrays;
import java.util.HashMap;

public final class InMobiUserDataModel {
    private final InMobiUserDataTypes phoneNumber;
    private final InMobiUserDataTypes emailId;
    private final HashMap<String, String> extras;

    private InMobiUserDataModel(InMobiUserDataTypes phoneNumber, InMobiUserDataTypes emailId, HashMap<String, String> extras) {
        this.phoneNumber = phoneNumber;
        this.emailId = emailId;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof InMobiUserDataModel))
            return false;
        InMobiUserDataModel other = (InMobiUserDataModel) obj;
        boolean result = true;
        result &= (phoneNumber == null && other.getPhoneNumber() == null) || (phoneNumber != null && phoneNumber.equals(other.getPhoneNumber()));
        result &= (emailId == null && other.getEmailId() == null) || (emailId != null && emailId.equals(other.getEmailId()));
        // HashMap equality compares entries, so two distinct maps holding the same key-value pairs
        // count as equal.
        result &= (extras == null && other.getExtras() == null) || (extras != null && extras.equals(other.getExtras()));
        return result;
    }

    public InMobiUserDataTypes getEmailId() {
        return emailId;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public InMobiUserDataTypes getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives null elements a hash of 0, which keeps it consistent with equals
        // treating two nulls as a match.
        return Arrays.hashCode(new Object[]{
                phoneNumber,
                emailId,
                extras
        });
    }

    public static class Builder {
        private InMobiUserDataTypes phoneNumber;
        private InMobiUserDataTypes emailId;
        private HashMap<String, String> extras;

        public InMobiUserDataModel build() {
            // The extras map is passed by reference, not copied, so later changes to that map show
            // in every model built from it.
            return new InMobiUserDataModel(phoneNumber, emailId, extras);
        }

        public Builder emailId(InMobiUserDataTypes value) {
            this.emailId = value;
            return this;
        }

        public Builder extras(HashMap<String, String> value) {
            this.extras = value;
            return this;
        }

        public Builder phoneNumber(InMobiUserDataTypes value) {
            this.phoneNumber = value;
            return this;
        }
    }
}
