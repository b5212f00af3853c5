package com.google.android.gms.maps;

import android.util.Log;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Stand-in for the Google Maps map, which is not served from Maven Central. It draws nothing: it
 * logs what it is told (tag "GoogleMap", level info), e.g. "addMarker My Location 33.68,73.04",
 * so that a run can be followed in the log.
 */
public class GoogleMap {
    private static final String TAG = "GoogleMap";

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Log.i(TAG, "addMarker " + options);
        return new Marker(options);
    }

    /**
     * Returns nothing here, while the library returns the drawn Polyline.
     */
    public void addPolyline(PolylineOptions options) {
        Log.i(TAG, "addPolyline " + options);
    }

    /** Map types: 1 normal, 2 satellite, 3 terrain, 4 hybrid. */
    public void setMapType(int type) {
        Log.i(TAG, "setMapType " + type);
    }

    public void animateCamera(CameraUpdate update) {
        Log.i(TAG, "animateCamera " + update);
    }

    public void moveCamera(CameraUpdate update) {
        Log.i(TAG, "moveCamera " + update);
    }
}
