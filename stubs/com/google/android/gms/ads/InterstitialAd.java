package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads interstitial, which is not served from Maven Central. The app
 * asks isLoaded() whether an ad is loaded and calls show() to show it. No ad ever loads here:
 * isLoaded() is always false, so every screen the app would open after the ad closes opens at
 * once, and the listener is never called.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the library's interstitial needs this id set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Whether an ad is loaded and ready to show; never, here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; there is none here, so nothing happens. */
    public void show() {
    }
}
