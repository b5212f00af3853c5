package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads AdRequest, which is not served from Maven Central. The app
 * builds an empty request with new AdRequest.Builder().build() and hands it to a loader that
 * never loads an ad, so the request carries nothing.
 */
public class AdRequest {

    /** Builds an empty request. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
