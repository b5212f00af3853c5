package com.google.android.gms.maps.model;

/**
 * Stand-in for a Google Maps line pattern item, which is not served from Maven Central: a kind
 * (gap or dash, see Gap and Dash) and a length in pixels, written "dash 20.0".
 */
public class PatternItem {
    private final String kind;
    private final float length;

    PatternItem(String kind, float length) {
        this.kind = kind;
        this.length = length;
    }

    @Override
    public String toString() {
        return kind + " " + length;
    }
}
