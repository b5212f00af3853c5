package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for the Google Mobile Ads native ad, which is not served from Maven Central. The splash
 * screen reads a loaded ad's assets under these names to fill its ad view. No ad ever loads here,
 * so nothing makes one.
 */
public abstract class UnifiedNativeAd {

    /** Destroys the ad. */
    public abstract void a();

    /** The advertiser, or null. */
    public abstract String b();

    /** The body text, or null. */
    public abstract String c();

    /** The call to action, or null. */
    public abstract String d();

    /** The headline. */
    public abstract String e();

    /** The app icon, or null. */
    public abstract Image f();

    /** The price, or null. */
    public abstract String h();

    /** The star rating, or null. */
    public abstract Double i();

    /** The store, or null. */
    public abstract String j();

    /** The video controller. */
    public abstract VideoController k();

    /** An image asset of the ad; a() gives its drawable. */
    public static abstract class Image {

        public abstract Drawable a();
    }

    /** Told when a native ad has loaded. */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
