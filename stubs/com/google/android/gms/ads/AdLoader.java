package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the Google Mobile Ads native ad loader, which is not served from Maven Central.
 * The splash screen builds one with a listener for a native ad and asks it to load. No ad ever
 * loads here, so neither the native ad listener nor the ad listener is ever called.
 */
public class AdLoader {

    public void loadAd(AdRequest request) {
    }

    /** Builds a loader for one ad unit. */
    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped here, while the library's builder keeps it.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
