/*
 * Wraps angles into a fixed range. For example, -90 with max 360 becomes -90 - 360 × (-1) = 270.
 */
package app.qibla;

public class DegreeMath {
    static double normalizeDegrees(double degrees) {
        return wrapAngle(degrees, 360);
    }

    static double wrapAngle(double val, double max) {
        return val - (max * Math.floor(val / max));
    }
}
