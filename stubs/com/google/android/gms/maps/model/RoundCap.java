package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps round cap, which is not served from Maven Central: a line
 * end drawn as a half circle.
 */
public class RoundCap extends Cap {

    public RoundCap() {
        super("round");
    }
}
