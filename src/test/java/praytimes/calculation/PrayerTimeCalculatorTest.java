/*
 * Checks PrayerTimeCalculator against reference timetables and against relations between settings,
 * building a fresh calculator for each case through times(). Each result is seven strings, Fajr,
 * Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha, compared as minutes after midnight, mostly within
 * one minute.
 */
package praytimes.calculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class PrayerTimeCalculatorTest {

    /**
     * m is 1-based and shifted to GregorianCalendar's 0-based month.
     */
    static List<String> times(int method, int asr, int highLats, int format, int[] offsets,
                              int y, int m, int d, double lat, double lon, double tz) {
        PrayerTimeCalculator c = new PrayerTimeCalculator();
        c.setCalcMethod(method);
        c.setAsrJuristic(asr);
        c.setHighLatsMethod(highLats);
        c.setTimeFormat(format);
        c.setOffsets(offsets);
        return c.getTimes(new GregorianCalendar(y, m - 1, d), lat, lon, tz);
    }

    static List<String> karachi(int method, int asr) {
        // Karachi, 1 January 2024, UTC+5, 24-hour format, no offsets; only the method and the Asr
        // rule vary.
        return times(method, asr, 3, 0, new int[7], 2024, 1, 1, 24.8607, 67.0011, 5);
    }

    /**
     * Takes only "hh:mm": a " pm" suffix must be stripped first, and "-----" has no colon, so p[1]
     * throws.
     */
    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    /** Each time within a minute of the reference timetable. */
    static void assertNear(String[] expected, List<String> actual) {
        assertEquals(7, actual.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(actual.toString(), minutes(expected[i]), minutes(actual.get(i)), 1);
        }
    }

    @Test
    public void methodsFollowTheirAnglesAndIntervals() {
        // Makkah, Umm al-Qura: Fajr 18.5, Isha 90 min after Maghrib
        List<String> makkah = times(4, 0, 3, 0, new int[7], 2024, 1, 1, 21.4225, 39.8262, 3);
        assertNear(new String[]{"05:37", "06:58", "12:24", "15:29", "17:50", "17:50", "19:20"},
                makkah);
        assertEquals(minutes(makkah.get(5)) + 90, minutes(makkah.get(6)));
        // London, MWL 18/17
        assertNear(new String[]{"05:59", "08:00", "12:10", "14:02", "16:20", "16:20", "18:14"},
                times(3, 0, 3, 0, new int[7], 2024, 1, 15, 51.5074, -0.1278, 0));
        // Karachi 18/18 against MWL 18/17: same Fajr, later Isha
        assertNear(new String[]{"05:55", "07:17", "12:35", "15:34", "17:54", "17:54", "19:15"},
                karachi(1, 0));
        assertEquals(karachi(1, 0).get(0), karachi(3, 0).get(0));
        assertTrue(minutes(karachi(1, 0).get(6)) > minutes(karachi(3, 0).get(6)));
        // ISNA 15: later Fajr; Jafari: Maghrib by angle 4, after sunset
        assertTrue(minutes(karachi(2, 0).get(0)) > minutes(karachi(1, 0).get(0)));
        // Method 0 must put Maghrib strictly after sunset, which the timetables above give the
        // same time.
        assertTrue(minutes(karachi(0, 0).get(5)) > minutes(karachi(0, 0).get(4)));
    }

    @Test
    public void hanafiAsrIsLaterThanShafii() {
        // Asr rule 1 must land within a minute of 16:18 and more than 40 minutes after rule 0.
        assertEquals(minutes("16:18"), minutes(karachi(1, 1).get(3)), 1);
        assertTrue(minutes(karachi(1, 1).get(3)) - minutes(karachi(1, 0).get(3)) > 40);
    }

    @Test
    public void highLatitudeMethodsFillTheMissingTwilight() {
        // Stockholm at midsummer: the sun never reaches 18/17 degrees below the horizon
        List<String> none = times(3, 0, 0, 0, new int[7], 2024, 6, 21, 59.33, 18.07, 2);
        // Method 0 leaves unreachable times unfilled, shown as five dashes.
        assertEquals("-----", none.get(0));
        assertEquals("-----", none.get(6));
        int sunrise = minutes(none.get(1)), sunset = minutes(none.get(4));
        // Sunset to next sunrise: sunrise 03:30 (210) and sunset 22:10 (1330) give 210 + 1440 -
        // 1330 = 320.
        int night = sunrise + 24 * 60 - sunset;
        int[] portions = {0, 2, 7}; // MidNight 1/2, OneSeventh 1/7, AngleBased 17/60 (Isha)
        for (int method = 1; method <= 3; method++) {
            List<String> t = times(3, 0, method, 0, new int[7], 2024, 6, 21, 59.33, 18.07, 2);
            // The added day keeps the gap positive past midnight: Isha at 00:20 gives (20 - 1330 +
            // 1440) % 1440 = 130.
            int isha = (minutes(t.get(6)) - sunset + 24 * 60) % (24 * 60);
            // Of 320, method 1 expects 160, method 2 expects 45 (integer division), and method 3
            // expects 5440 / 60 = 90.
            int expected = method == 3 ? night * 17 / 60 : night / portions[method];
            assertEquals(t.toString(), expected, isha, 1);
            assertTrue(minutes(t.get(0)) < sunrise);
        }
    }

    @Test
    public void formatsAndOffsets() {
        List<String> h24 = karachi(1, 0);
        List<String> h12 = times(1, 0, 3, 1, new int[7], 2024, 1, 1, 24.8607, 67.0011, 5);
        assertEquals(h24.get(0) + " am", h12.get(0));
        // Sunset is after noon, so its 12-hour minutes are 720 fewer once " pm" is stripped.
        assertEquals(minutes(h24.get(4)) - 12 * 60, minutes(h12.get(4).replace(" pm", "")));
        assertTrue(h12.get(4).endsWith(" pm"));
        // Dhuhr must print hour 12, not 0.
        assertEquals("12:", h12.get(2).substring(0, 3));
        int[] offsets = {1, 2, 3, 4, 5, 6, -7};
        List<String> shifted = times(1, 0, 3, 0, offsets, 2024, 1, 1, 24.8607, 67.0011, 5);
        for (int i = 0; i < 7; i++) {
            // The Karachi times sit far from midnight, so plain minute sums compare.
            assertEquals(minutes(h24.get(i)) + offsets[i], minutes(shifted.get(i)));
        }
    }
}
