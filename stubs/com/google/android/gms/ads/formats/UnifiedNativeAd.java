package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for the Google Mobile Ads native ad, which is not served from Maven Central. The splash
 * screen reads a loaded ad's assets under these names to fill its ad view. No ad ever loads here,
 * so nothing makes one.
 */
public abstract class UnifiedNativeAd {

    public abstract void destroy();

    /** The advertiser, or null. */
    public abstract String getAdvertiser();

    /** The body text, or null. */
    public abstract String getBody();

    /** The call to action, or null. */
    public abstract String getCallToAction();

    /** The headline. */
    public abstract String getHeadline();

    /** The app icon, or null. */
    public abstract Image getIcon();

    /** The price, or null. */
    public abstract String getPrice();

    /** The star rating, or null. */
    public abstract Double getStarRating();

    /** The store, or null. */
    public abstract String getStore();

    public abstract VideoController getVideoController();

    /** An image asset of the ad. */
    public static abstract class Image {

        public abstract Drawable getDrawable();
    }

    /** Told when a native ad has loaded. */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
