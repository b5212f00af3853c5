/*
 * Computes the initial great-circle bearing from a coordinate to a fixed Kaaba coordinate, in
 * degrees clockwise from north, normalized to [0, 360). Example: from (0, 0), lonDiff is 39.83°, y
 * is about 0.640 and x is about tan(21.42°) = 0.392, so atan2 gives about 58.5°.
 */
package app.qibla;

/**
 * This class is used to calculate the qibla bearing from a given coordinate.
 *
 */
public class QiblaCalculator {
    private static final Coordinate kaabaCoordinate = new Coordinate(21.4225241, 39.8261818);

    public static double bearingTo(Coordinate here) {
        double lonDiff = Math.toRadians(kaabaCoordinate.longitude) - Math.toRadians(here.longitude);
        double y = Math.sin(lonDiff);
        double x = Math.cos(Math.toRadians(here.latitude))
                * Math.tan(Math.toRadians(kaabaCoordinate.latitude))
                - Math.sin(Math.toRadians(here.latitude))
                * Math.cos(lonDiff);

        // atan2 keeps the quadrant from the signs of y and x and returns a value in (-180°, 180°],
        // which is then wrapped into [0, 360).
        double theta = Math.atan2(y, x);

        return DegreeMath.normalizeDegrees(Math.toDegrees(theta));
    }
}
