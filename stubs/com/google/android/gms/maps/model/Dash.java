package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps pattern dash, which is not served from Maven Central: a dash
 * of the given length in pixels.
 */
public class Dash extends PatternItem {

    public Dash(float length) {
        super("dash", length);
    }
}
