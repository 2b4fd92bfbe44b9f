package com.inmobi.unifiedId;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the InMobi SDK's hashes of one user value.
 */
public class InMobiUserDataTypes {
    final String md5;
    final String sha1;
    final String sha256;

    InMobiUserDataTypes(String md5, String sha1, String sha256) {
        this.md5 = md5;
        this.sha1 = sha1;
        this.sha256 = sha256;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("md5", md5).put("sha1", sha1).put("sha256", sha256);
    }

    public static class Builder {
        private String md5;
        private String sha1;
        private String sha256;

        public Builder md5(String value) {
            md5 = value;
            return this;
        }

        public Builder sha1(String value) {
            sha1 = value;
            return this;
        }

        public Builder sha256(String value) {
            sha256 = value;
            return this;
        }

        public InMobiUserDataTypes build() {
            return new InMobiUserDataTypes(md5, sha1, sha256);
        }
    }
}
