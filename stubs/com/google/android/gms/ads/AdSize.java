package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads AdSize, which is not served from Maven Central. The app picks
 * a banner's size with the constants d and f. No banner is ever shown here, so they carry no
 * dimensions.
 */
public class AdSize {

    public static final AdSize d = new AdSize();
    public static final AdSize f = new AdSize();
}
