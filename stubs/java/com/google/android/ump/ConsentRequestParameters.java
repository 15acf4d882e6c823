// Plain stand-in for Google User Messaging Platform: the parameters of a consent information update.
package com.google.android.ump;

/**
 * The stub's consent update ignores these values; the library applies the debug settings and
 * under-age tag.
 */
public class ConsentRequestParameters {

    private final ConsentDebugSettings debugSettings;
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(ConsentDebugSettings debugSettings, boolean tagForUnderAgeOfConsent) {
        this.debugSettings = debugSettings;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static class Builder {
        private ConsentDebugSettings debugSettings;
        private boolean tagForUnderAgeOfConsent;

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            this.debugSettings = debugSettings;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(debugSettings, tagForUnderAgeOfConsent);
        }
    }
}
