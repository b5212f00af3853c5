package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads entry point, which is not served from Maven Central. The app
 * initializes it with its app id at start; there is no ad service here, so this does nothing.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
