package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads AdListener, which is not served from Maven Central. The app
 * overrides onAdClosed(), onAdLoaded() and onAdFailedToLoad(int). No ad ever loads here, so
 * the stand-in never calls any of them.
 */
public class AdListener {

    /** Called by the library when an ad is closed. */
    public void onAdClosed() {
    }

    /** Called by the library when an ad has loaded. */
    public void onAdLoaded() {
    }

    /** Called by the library when an ad fails to load, with the error code. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
