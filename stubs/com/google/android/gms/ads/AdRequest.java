package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not served here): an empty request, since no ad is ever
 * served. Only the members the app calls.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /** Test devices only matter to a real ad server; none is asked. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
