package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps pattern gap, which is not served from Maven Central: a gap of
 * the given length in pixels, which spaces the line into dots and dashes.
 */
public class Gap extends PatternItem {

    public Gap(float length) {
        super("gap", length);
    }
}
