/*
 * A serializable holder for a mail user's email address. It can be filled through the public
 * no-arg constructor and setter, or through a fluent Builder.
 */
package com.syrivel.core.sherpabeans.mail;

import java.io.Serializable;

public class SherpaMailUserProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    private String email;

    public static Builder builder() {
        return new Builder();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private SherpaMailUserProfile(Builder b) {
        this.email = b.email;
    }

    public SherpaMailUserProfile() {
        super();
    }

    /**
     * The private constructor means instances come only from builder(). Each build call creates a
     * separate profile holding the email set so far.
     */
    public static final class Builder {
        private String email;

        public SherpaMailUserProfile build() {
            return new SherpaMailUserProfile(this);
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        private Builder() {
        }
    }

}
