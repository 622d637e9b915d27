package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (the ads SDK is not served here). Since no ad is ever served, none of
 * its callbacks is ever called. Only the members the app overrides.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
