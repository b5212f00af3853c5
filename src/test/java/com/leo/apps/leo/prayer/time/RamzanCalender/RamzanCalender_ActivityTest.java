/*
 * Checks the Ramadan timetable. With a location stored in PrayerPrefs, the list must have one row
 * per day of this Hijri year's Ramadan, and each row's Sehri and Iftar must equal what
 * PrayerTimeCalculator gives for that day and place. The expected values are computed with the
 * same calculator, so the test fixes the settings the screen uses (calculation method,
 * high-latitude rule, Asr juristic, zero offsets) rather than clock times.
 */
package com.leo.apps.leo.prayer.time.RamzanCalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.leo.AlIslamiah.R;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prayer.ui.PrayerPrefs;
import praytimes.calculation.PrayerTimeCalculator;

@RunWith(RobolectricTestRunner.class)
public class RamzanCalender_ActivityTest {

    static List<String> expected(int method, Calendar day) {
        PrayerTimeCalculator c = new PrayerTimeCalculator();
        c.setCalcMethod(method);
        c.setHighLatsMethod(3);
        c.setAsrJuristic(0);
        c.setOffsets(new int[7]);
        // The time zone is the default zone's offset at that day, in hours, so a daylight-saving
        // shift is included. Index 0 of the result is read as Sehri and index 5 as Iftar.
        return c.getTimes(day, 24.8607, 67.0011,
                TimeZone.getDefault().getOffset(day.getTimeInMillis()) / 3600000.0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static ListView open() {
        RamzanCalender_Activity activity =
                Robolectric.buildActivity(RamzanCalender_Activity.class).setup().get();
        return (ListView) activity.findViewById(R.id.ramzan_list);
    }

    @Test
    public void listsEachRamadanDayWithSehriAndIftarAtTheStoredPlace() {
        PrayerPrefs.initPrefs(RuntimeEnvironment.getApplication());
        // The location is stored as latitude and longitude joined by "//", the same place passed
        // to expected.
        PrayerPrefs.putString("location", "24.8607//67.0011");
        // Empty method and high-latitude settings: the screen is expected to fall back to method 4
        // with rule 3.
        PrayerPrefs.putString("prayer_time", "");
        PrayerPrefs.putString("Dialog__Hight_lat", "");
        int year = new UmmalquraCalendar().get(Calendar.YEAR);
        Calendar day = Calendar.getInstance();
        // 3 Ramadhan of the current Hijri year, turned into a Gregorian Calendar for the expected
        // times.
        day.setTime(new UmmalquraCalendar(year, UmmalquraCalendar.RAMADHAN, 3).getTime());

        ListView list = open();
        int days = list.getAdapter().getCount();
        assertTrue(days == 29 || days == 30);
        // The row count must equal the Umm al-Qura length of this year's Ramadan, always 29 or 30.
        assertEquals(UmmalquraCalendar.lengthOfMonth(year, UmmalquraCalendar.RAMADHAN), days);
        // 3 Ramadan under the default Umm al-Qura method
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("3", text(row, R.id.ramzan_day));
        assertTrue(text(row, R.id.ramzan_date).contains(String.valueOf(day.get(Calendar.YEAR))));
        assertEquals(expected(4, day).get(0), text(row, R.id.ramzan_sehri));
        assertEquals(expected(4, day).get(5), text(row, R.id.ramzan_iftar));

        // the settings' calculation method moves Sehri (Fajr 18 instead of 18.5 degrees)
        PrayerPrefs.putString("prayer_time", "Karachi");
        list = open();
        row = list.getAdapter().getView(2, null, list);
        assertEquals(expected(1, day).get(0), text(row, R.id.ramzan_sehri));
        assertNotEquals(expected(4, day).get(0), text(row, R.id.ramzan_sehri));
    }
}
