package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Google Maps marker image factory, which is not served from Maven Central.
 */
public class BitmapDescriptorFactory {

    /**
     * Works before any map loads, unlike the library, which throws.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
