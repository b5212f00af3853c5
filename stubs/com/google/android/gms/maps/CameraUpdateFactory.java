package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the Google Maps camera factory, which is not served from Maven Central. It makes
 * the two camera moves the app asks for, described in words for the log.
 */
public class CameraUpdateFactory {

    /** Fits the bounds into a box of width by height pixels with padding pixels around. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate("bounds " + bounds + " in " + width + "x" + height + " padding " + padding);
    }

    /** Centres on the point at the given zoom level. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng + " zoom " + zoom);
    }
}
