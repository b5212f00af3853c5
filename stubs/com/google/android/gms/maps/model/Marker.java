package com.google.android.gms.maps.model;

/**
 * Stand-in for a Google Maps marker, which is not served from Maven Central: what GoogleMap
 * addMarker returns, written as the options it was made from.
 */
public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return options.toString();
    }
}
