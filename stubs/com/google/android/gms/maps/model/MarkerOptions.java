package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps marker options, which are not served from Maven Central: position,
 * title and icon, written "title lat,lon icon".
 */
public class MarkerOptions {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public String toString() {
        return title + " " + position + " " + icon;
    }
}
