/*
 * Gives static access to the Qibla bearing for a coordinate by delegating to QiblaCalculator.
 */
package app.qibla;

public class QiblaHelper {
    public QiblaHelper(Coordinate location) {
        QiblaCalculator.bearingTo(location);
    }

    /**
     * Returns the bearing in degrees, in the range [0, 360).
     */
    public static double getQiblaDirection(Coordinate location) {
        return QiblaCalculator.bearingTo(location);
    }

}
