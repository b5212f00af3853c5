package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Google Maps line options, which are not served from Maven Central: the points,
 * colour, width, geodesic, start cap, end cap and pattern, written e.g. "[33.68,73.04, 21.42,39.82] color #ff1b5e20 width 5.0 geodesic true
 * caps round/round pattern [dash 20.0, gap 20.0]".
 */
public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    /**
     * Defaults to 0, fully transparent, where the library defaults to opaque black.
     */
    private int color;
    /**
     * Defaults to 0 here, and to 10 pixels in the library.
     */
    private float width;
    private boolean geodesic;
    private Cap startCap;
    private Cap endCap;
    private List<PatternItem> pattern;

    /** Sets the colour (ARGB). */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions add(LatLng... points) {
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    /** Sets the width in pixels. */
    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    /** Sets whether the line follows the great circle. */
    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    /** Sets the start cap. */
    public PolylineOptions startCap(Cap cap) {
        startCap = cap;
        return this;
    }

    /** Sets the end cap. */
    public PolylineOptions endCap(Cap cap) {
        endCap = cap;
        return this;
    }

    public PolylineOptions pattern(List<PatternItem> pattern) {
        this.pattern = pattern;
        return this;
    }

    @Override
    public String toString() {
        return points + " color #" + Integer.toHexString(color) + " width " + width
                + " geodesic " + geodesic + " caps " + startCap + "/" + endCap + " pattern " + pattern;
    }
}
