package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps callback, which is not served from Maven Central: told when the
 * map of a SupportMapFragment is ready.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
