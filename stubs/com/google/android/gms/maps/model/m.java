package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps round cap, which is not served from Maven Central (the app names it
 * m): a line end drawn as a half circle.
 */
public class m extends Cap {

    public m() {
        super("round");
    }
}
