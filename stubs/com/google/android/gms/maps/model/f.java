package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps pattern dash, which is not served from Maven Central (the app names
 * it f): a dash of the given length in pixels.
 */
public class f extends PatternItem {

    public f(float length) {
        super("dash", length);
    }
}
