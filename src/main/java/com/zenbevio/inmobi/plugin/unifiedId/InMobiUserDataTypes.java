/*
 * Value object holding three optional strings named md5, sha1 and sha256, created only through the
 * nested Builder since the constructor is private. Builder setters return the builder for
 * chaining, and any field left unset stays null. equals and hashCode compare the three strings by
 * value, which is what InMobiUserDataModel relies on when it compares its phone number and email.
 */
package com.zenbevio.inmobi.plugin.unifiedId;

import java.util.Arrays;

public final class InMobiUserDataTypes {
    protected String md5;
    protected String sha1;
    protected String sha256;

    private InMobiUserDataTypes(String md5, String sha1, String sha256) {
        this.md5 = md5;
        this.sha1 = sha1;
        this.sha256 = sha256;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut; the instanceof test below also rejects null, so no separate null
        // check is needed.
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof InMobiUserDataTypes))
            return false;
        InMobiUserDataTypes other = (InMobiUserDataTypes) obj;

        boolean result = true;
        // A pair matches only when both are null or the strings are equal; for example md5 "a"
        // against null fails, making the whole result false even if the other two match.
        result &= (md5 == null && other.getMd5() == null) || (md5 != null && md5.equals(other.getMd5()));
        result &= (sha1 == null && other.getSha1() == null) || (sha1 != null && sha1.equals(other.getSha1()));
        result &= (sha256 == null && other.getSha256() == null) || (sha256 != null && sha256.equals(other.getSha256()));
        return result;
    }

    public String getMd5() {
        return md5;
    }

    public String getSha1() {
        return sha1;
    }

    public String getSha256() {
        return sha256;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects always get equal hash codes.
        return Arrays.hashCode(new Object[]{
                md5,
                sha1,
                sha256
        });
    }

    public static class Builder {
        protected String md5;
        protected String sha1;
        protected String sha256;

        public InMobiUserDataTypes build() {
            return new InMobiUserDataTypes(md5, sha1, sha256);
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder sha1(String sha1) {
            this.sha1 = sha1;
            return this;
        }

        public Builder sha256(String sha256) {
            this.sha256 = sha256;
            return this;
        }
    }
}
