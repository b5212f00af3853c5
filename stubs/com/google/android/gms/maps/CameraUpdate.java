package com.google.android.gms.maps;

/**
 * Stand-in for a Google Maps camera move, which is not served from Maven Central. Made by
 * CameraUpdateFactory; it holds a readable description that GoogleMap logs.
 */
public class CameraUpdate {
    private final String description;

    CameraUpdate(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
