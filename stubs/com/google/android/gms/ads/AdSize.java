package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads AdSize, which is not served from Maven Central. The app picks
 * a banner's size with the constants LEADERBOARD and WIDE_SKYSCRAPER. No banner is ever shown here,
 * so they carry no dimensions.
 */
public class AdSize {

    public static final AdSize LEADERBOARD = new AdSize();
    public static final AdSize WIDE_SKYSCRAPER = new AdSize();
}
