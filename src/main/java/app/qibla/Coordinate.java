package app.qibla;

/**
 * Represents a Latitude and longitude coordinate in decimal format.
 *
 */
public class Coordinate {
    public final double latitude;
    public final double longitude;

    /**
     * No range check: values are kept as given and never change.
     */
    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
