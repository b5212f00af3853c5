package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps pattern gap, which is not served from Maven Central (the app names
 * it e): a gap of the given length in pixels, which spaces the line into dots and dashes.
 */
public class e extends PatternItem {

    public e(float length) {
        super("gap", length);
    }
}
