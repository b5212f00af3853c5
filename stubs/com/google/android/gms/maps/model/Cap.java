package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps line cap, which is not served from Maven Central: the shape of a
 * line's end, written by its name (see RoundCap).
 */
public class Cap {
    private final String name;

    Cap(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
