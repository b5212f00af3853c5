package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Google Maps marker image, which is not served from Maven Central: holds the
 * bitmap, written "bitmap WxH".
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }
}
