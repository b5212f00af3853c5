package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps point, which is not served from Maven Central: a latitude and a
 * longitude in degrees, written "lat,lon" (e.g. "33.68,73.04").
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Kept as given; the library clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
