/*
 * Turns a calendar date, a place and a time zone into seven formatted prayer times. getTimes
 * stores the place and a longitude-shifted Julian date in fields. computeTimes turns first-guess
 * hours into sun-angle times in local solar time, adjustTimes moves them to the zone's clock and
 * applies the minute-based and high-latitude rules, and the formatters round each time to the
 * minute. The setters only store settings and must be called before getTimes. The helpers that
 * read latitude, longitude, timeZone or julianDate give meaningful results only after getTimes has
 * set those fields.
 */
package praytimes.calculation;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Computes the day's prayer times from the sun's position (declination and equation of time from
 * the Julian date). getTimes returns seven strings: Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib,
 * Isha. A time that does not exist at the place (e.g. Isha in a high-latitude summer without an
 * adjustment) is given as "-----".
 */
public class PrayerTimeCalculator {
    static final String INVALID_TIME = "-----";

    /**
     * Per calculation method: Fajr angle, Maghrib kind (0 angle, 1 minutes after sunset), Maghrib
     * value, Isha kind (0 angle, 1 minutes after Maghrib), Isha value. Index 6 (custom) is unused.
     */
    static final double[][] METHOD_PARAMS = {
            {16, 0, 4, 0, 14},      // 0 Jafari
            {18, 1, 0, 0, 18},      // 1 Karachi
            {15, 1, 0, 0, 15},      // 2 ISNA
            {18, 1, 0, 0, 17},      // 3 MWL
            {18.5, 1, 0, 1, 90},    // 4 Makkah (Umm al-Qura)
            {19.5, 1, 0, 0, 17.5},  // 5 Egypt
            {18, 1, 0, 0, 17},      // 6 custom (as MWL)
            {17.7, 0, 4.5, 0, 14},  // 7 Tehran
    };

    /** Passes over the times; each uses the previous pass's times as the sun-position moments. */
    static final int ITERATIONS = 1;

    /**
     * Row index into METHOD_PARAMS; a value outside 0 to 7 makes computeTimes throw
     * ArrayIndexOutOfBoundsException.
     */
    private int calcMethod = 0;
    private int asrJuristic = 0;
    private int highLatsMethod = 1;
    private int timeFormat = 0;
    /**
     * getTimes reads offsets[0] to offsets[6], so an array shorter than seven entries throws
     * there.
     */
    private int[] offsets = {0, 0, 0, 0, 0, 0, 0};

    private double latitude;
    private double longitude;
    private double timeZone;
    private double julianDate;

    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
    }

    /** 0 Shafii (shadow factor 1), 1 Hanafi (shadow factor 2). */
    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }

    /** 0 None, 1 MidNight, 2 OneSeventh, 3 AngleBased. */
    public void setHighLatsMethod(int highLatsMethod) {
        this.highLatsMethod = highLatsMethod;
    }

    /** 0 "HH:mm" on the 24-hour clock, 1 "hh:mm am" / "hh:mm pm". */
    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    /** Minutes added to each of the seven times, in the order getTimes returns them. */
    public void setOffsets(int[] offsets) {
        // Stores the caller's array itself, so later edits to that array change the next getTimes
        // result.
        this.offsets = offsets;
    }

    /** The seven times for the calendar's date at the given place; timeZone in hours. */
    public ArrayList<String> getTimes(Calendar date, double latitude, double longitude,
                                      double timeZone) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
        // This is the Julian date at 0h of the date, minus longitude/360 of a day. At 39.8262° E
        // that is about 0.1106 day, roughly 2.65 hours.
        this.julianDate = julianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH)) - longitude / (15.0 * 24.0);

        // first guesses in hours: Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha
        double[] times = {5, 6, 12, 13, 18, 18, 18};
        // With ITERATIONS at 1, each sun position is taken at the first-guess hour above and never
        // at a refined time.
        for (int i = 0; i < ITERATIONS; i++) {
            times = computeTimes(times);
        }
        adjustTimes(times);

        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < times.length; i++) {
            // Offsets are added before rounding: 5.2 h plus 90 minutes is 6.7 h, printed as 06:42.
            double time = times[i] + offsets[i] / 60.0;
            result.add(timeFormat == 1 ? toTime12(time) : toTime24(time));
        }
        return result;
    }

    // ---------------- astronomy ----------------

    static double julianDate(int year, int month, int day) {
        // January and February count as months 13 and 14 of the year before. For 2000-01-01, a =
        // 19, b = -13, and the sum 2452653 + 428 + 1 - 13 - 1524.5 gives 2451544.5.
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4.0);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b
                - 1524.5;
    }

    /** {declination in degrees, equation of time in hours} at Julian date jd. */
    static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * dsin(g) + 0.020 * dsin(2 * g));
        double e = 23.439 - 0.00000036 * d;
        double declination = darcsin(dsin(e) * dsin(l));
        double rightAscension = fixHour(darctan2(dcos(e) * dsin(l), dcos(l)) / 15.0);
        double equationOfTime = q / 15.0 - rightAscension;
        return new double[]{declination, equationOfTime};
    }

    /** Local solar noon, in hours, for day portion t. */
    double midDay(double t) {
        double eqt = sunPosition(julianDate + t)[1];
        return fixHour(12 - eqt);
    }

    /**
     * Time at which the sun is at angle g below the horizon (g > 90 counts as before noon, as for
     * Fajr and Sunrise given as 180 - angle). NaN when the sun never gets there that day.
     */
    double sunAngleTime(double g, double t) {
        double declination = sunPosition(julianDate + t)[0];
        double noon = midDay(t);
        // Math.acos of a value outside -1 to 1 is NaN, so a sun that never reaches angle g yields
        // a NaN time.
        double v = darccos((-dsin(g) - dsin(declination) * dsin(latitude))
                / (dcos(declination) * dcos(latitude))) / 15.0;
        // dsin(180 - x) equals dsin(x), so passing 180 - angle finds the same altitude; only the
        // sign of v places the time before noon.
        return noon + (g > 90 ? -v : v);
    }

    /** Asr: the time an object's shadow is factor times its length plus the noon shadow. */
    double asrTime(double factor, double t) {
        double declination = sunPosition(julianDate + t)[0];
        // While |latitude - declination| is under 90, the cot argument is at least 1, so g lies
        // between -45 and 0. That is an altitude above the horizon, and since g is under 90 the
        // time lands after noon.
        double g = -darccot(factor + dtan(Math.abs(latitude - declination)));
        return sunAngleTime(g, t);
    }

    double[] computeTimes(double[] times) {
        double[] params = METHOD_PARAMS[calcMethod];
        double[] t = new double[times.length];
        for (int i = 0; i < times.length; i++) {
            // Hours become day fractions added to julianDate, so a 6 h guess samples the sun 0.25
            // day later.
            t[i] = times[i] / 24.0;
        }
        // Maghrib and Isha are computed as angles even for minute-based methods; adjustTimes then
        // overwrites them.
        return new double[]{
                sunAngleTime(180 - params[0], t[0]),
                sunAngleTime(180 - 0.833, t[1]),
                midDay(t[2]),
                asrTime(1 + asrJuristic, t[3]),
                sunAngleTime(0.833, t[4]),
                sunAngleTime(params[2], t[5]),
                sunAngleTime(params[4], t[6])};
    }

    /** From local solar time to the zone's clock, then minute-based and high-latitude rules. */
    void adjustTimes(double[] times) {
        double[] params = METHOD_PARAMS[calcMethod];
        for (int i = 0; i < times.length; i++) {
            // Solar time becomes clock time here: Makkah in zone 3 gets 3 - 39.8262 / 15 ≈ 0.345
            // h, about 21 minutes added.
            times[i] += timeZone - longitude / 15.0;
        }
        if (params[1] == 1) {
            times[5] = times[4] + params[2] / 60.0;
        }
        // This runs after the Maghrib rule, so Isha counts from the final Maghrib. Method 4's
        // value of 90 gives Maghrib plus 1.5 h.
        if (params[3] == 1) {
            times[6] = times[5] + params[4] / 60.0;
        }
        if (highLatsMethod != 0) {
            // Runs last, so it sees the clock-time and minute-based results.
            adjustHighLats(times);
        }
    }

    /**
     * Keeps Fajr, Maghrib and Isha within a portion of the night (sunset to sunrise) when they
     * are missing or fall too far from sunrise/sunset.
     */
    void adjustHighLats(double[] times) {
        double[] params = METHOD_PARAMS[calcMethod];
        // Sunset to sunrise, wrapped through midnight: a sunset of 18.5 and a sunrise of 6 give
        // fixHour(-12.5) = 11.5 h.
        double night = timeDiff(times[4], times[1]);

        // With AngleBased and a Fajr angle of 18.5, the portion is 18.5/60 × 11.5 ≈ 3.55 h, so
        // Fajr is kept no earlier than about 2.45 h. A NaN Fajr gets that value as well.
        double fajrDiff = nightPortion(params[0]) * night;
        if (Double.isNaN(times[0]) || timeDiff(times[0], times[1]) > fajrDiff) {
            times[0] = times[1] - fajrDiff;
        }
        // Minute-based Isha and Maghrib have no angle of their own, so 18 and 4 are used in their
        // place.
        double ishaAngle = params[3] == 0 ? params[4] : 18;
        double ishaDiff = nightPortion(ishaAngle) * night;
        if (Double.isNaN(times[6]) || timeDiff(times[4], times[6]) > ishaDiff) {
            times[6] = times[4] + ishaDiff;
        }
        double maghribAngle = params[1] == 0 ? params[2] : 4;
        double maghribDiff = nightPortion(maghribAngle) * night;
        if (Double.isNaN(times[5]) || timeDiff(times[4], times[5]) > maghribDiff) {
            times[5] = times[4] + maghribDiff;
        }
    }

    double nightPortion(double angle) {
        // Only reached when highLatsMethod is not 0. Method 3 scales by angle (18 gives 0.3 of the
        // night), 1 gives half, and 2 or any other value gives one seventh.
        if (highLatsMethod == 3) {
            return angle / 60.0;
        } else if (highLatsMethod == 1) {
            return 1 / 2.0;
        } else {
            return 1 / 7.0;
        }
    }

    static double timeDiff(double from, double to) {
        // Going from 23 to 1 gives 2, not -22.
        return fixHour(to - from);
    }

    // ---------------- formatting ----------------

    /** Hours and minutes, rounded to the nearest minute; null for a missing time. */
    static int[] hoursMinutes(double time) {
        if (Double.isNaN(time)) {
            return null;
        }
        // Adding half a minute and then flooring rounds to the nearest minute: 5.9958 h becomes
        // 6:00, and 23.999 h wraps to 0:00.
        time = fixHour(time + 0.5 / 60.0);
        int hours = (int) Math.floor(time);
        int minutes = (int) Math.floor((time - hours) * 60);
        return new int[]{hours, minutes};
    }

    static String toTime24(double time) {
        int[] hm = hoursMinutes(time);
        if (hm == null) {
            return INVALID_TIME;
        }
        return twoDigits(hm[0]) + ":" + twoDigits(hm[1]);
    }

    static String toTime12(double time) {
        int[] hm = hoursMinutes(time);
        if (hm == null) {
            return INVALID_TIME;
        }
        String suffix = hm[0] >= 12 ? "pm" : "am";
        // Maps hour 0 to 12 am, 12 to 12 pm and 13 to 1 pm.
        int hours = (hm[0] + 11) % 12 + 1;
        return twoDigits(hours) + ":" + twoDigits(hm[1]) + " " + suffix;
    }

    static String twoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    // ---------------- degree maths ----------------

    static double dsin(double d) {
        return Math.sin(Math.toRadians(d));
    }

    static double dcos(double d) {
        return Math.cos(Math.toRadians(d));
    }

    static double dtan(double d) {
        return Math.tan(Math.toRadians(d));
    }

    static double darcsin(double x) {
        return Math.toDegrees(Math.asin(x));
    }

    static double darccos(double x) {
        return Math.toDegrees(Math.acos(x));
    }

    static double darctan2(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }

    static double darccot(double x) {
        return Math.toDegrees(Math.atan(1 / x));
    }

    static double fixAngle(double a) {
        // Wraps into the range 0 to 360: 370 gives 10 and -30 gives 330.
        a = a - 360.0 * Math.floor(a / 360.0);
        return a < 0 ? a + 360.0 : a;
    }

    static double fixHour(double h) {
        h = h - 24.0 * Math.floor(h / 24.0);
        return h < 0 ? h + 24.0 : h;
    }
}
