/*
 * Tests the Hijri calendar screen: the month grid with a Hijri date under each Gregorian day, a
 * day shift chosen in a settings dialog and kept in SharedPreferences, the static helpers of
 * CalendarUtils, and a birthday list kept in SQLite. Expected Hijri text is computed separately
 * with UmmalquraCalendar from the current month, so actual dates differ between runs while the
 * comparison still holds. The cached Prefs store and MainActivity.dayOffset are static and outlive
 * activities and tests, so both are reset before each test.
 */
package com.leo.apps.leo.prayer.time.HijriCalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.HijriCalender.Calendar.CalendarUtils;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HijriCalendarTest {

    @Before
    public void freshState() throws Exception {
        // Prefs keeps the first test's SharedPreferences in a static field.
        Field prefs = Prefs.class.getDeclaredField("preferences");
        prefs.setAccessible(true);
        // Nulling the static "preferences" field drops a store bound to an earlier test's
        // application.
        prefs.set(null, null);
        // dayOffset is static, so without this the last shift chosen in one test would carry into
        // the next screen opened.
        MainActivity.dayOffset = 0;
    }

    private static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pending main-looper work is run before returning, so callers see the screen after
        // anything posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /** The Hijri text the calendar shows under the given day of this month. */
    private static String shownUnder(MainActivity activity, int day) {
        ViewGroup weeks = activity.findViewById(R.id.hijri_calendar_weeks);
        // Scans each week row's seven cells for the one whose day number equals the day. If no
        // cell matches, it returns null and the caller's assertEquals fails.
        for (int w = 0; w < weeks.getChildCount(); w++) {
            for (int d = 0; d < 7; d++) {
                View cell = ((ViewGroup) weeks.getChildAt(w)).getChildAt(d);
                if (text(cell, R.id.hijri_day_number).equals("" + day)) {
                    return text(cell, R.id.hijri_day_date);
                }
            }
        }
        return null;
    }

    /** UmmalquraCalendar's own date for this month's given day plus shift days. */
    private static String hijri(int day, int shift) {
        Calendar date = Calendar.getInstance();
        // Calendar is lenient here: day 15 with shift -22 sets DAY_OF_MONTH to -7, which rolls
        // back into the previous month to the day 22 days before the 15th.
        date.set(Calendar.DAY_OF_MONTH, day + shift);
        UmmalquraCalendar hijri = new UmmalquraCalendar();
        hijri.setTime(date.getTime());
        // Builds "day month year" with English month names, the same shape the grid cell is
        // expected to show.
        return hijri.get(Calendar.DAY_OF_MONTH) + " "
                + hijri.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " "
                + hijri.get(Calendar.YEAR);
    }

    private static void choose(MainActivity activity, int radio, String stored) {
        activity.findViewById(R.id.setting_btn).performClick();
        // A radio click alone must close the dialog and write the "days" preference; there is no
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById(radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(stored, activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("days", null));
    }

    @Test
    public void calendarShowsTheMonthShiftedByTheChosenDays() {
        MainActivity activity = open();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The 1st stands in its week day's column (Sunday first) of the first week.
        ViewGroup week1 = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hijri_calendar_weeks)).getChildAt(0);
        // DAY_OF_WEEK runs from Sunday = 1, so subtracting 1 gives the column: a 1st that falls on
        // a Wednesday (4) sits in column 3 of week 1.
        assertEquals("1", text(week1.getChildAt(first.get(Calendar.DAY_OF_WEEK) - 1), R.id.hijri_day_number));
        assertEquals(hijri(15, 0), shownUnder(activity, 15));

        choose(activity, R.id.btn1, "1");
        assertEquals(hijri(15, 1), shownUnder(activity, 15));
        choose(activity, R.id.btn22, "-22");
        // btn22 stores "-22", yet the grid is expected to show the Hijri date of two days earlier.
        assertEquals(hijri(15, -2), shownUnder(activity, 15));

        // A new screen starts from the stored choice; "0" resets it.
        MainActivity.dayOffset = 0;
        activity = open();
        assertEquals(hijri(15, -2), shownUnder(activity, 15));
        choose(activity, R.id.btn0, "0");
        assertEquals(hijri(15, 0), shownUnder(activity, 15));
    }

    @Test
    public void hijriTextIsOfTheShiftedDayAndLeavesTheDateAlone() {
        Calendar date = Calendar.getInstance();
        // 18 March 2026 is 29 Ramadhan 1447. A shift of +2 lands on 1 Shawwal, so the expected
        // month has a 30th, and -29 lands on 29 Sha'ban.
        date.set(2026, Calendar.MARCH, 18);
        assertEquals("29 Ramadhan 1447", CalendarUtils.formatHijriDate(date, 0));
        assertEquals("1 Shawwal 1447", CalendarUtils.formatHijriDate(date, 2));
        assertEquals("29 Sha'ban 1447", CalendarUtils.formatHijriDate(date, -29));
        assertEquals("Friday", CalendarUtils.formatHijriDay(date, 2));
        // The helpers format a shifted day but must not change the Calendar passed in, which still
        // reads the 18th.
        assertEquals(18, date.get(Calendar.DAY_OF_MONTH));
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.birthday_rv);
    }

    @Test
    public void birthdayIsAddedListedKeptAndDeletedByItsPicture() {
        MainActivity activity = open();
        activity.findViewById(R.id.add_btn).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ask.findViewById(R.id.custom)).getChildAt(0)).setText("Ali");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog pick = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 15 January 2000 is expected to show as 8 Shawwal 1420, a Saturday. The trailing
        // "15-1-2000" shows the month 1-based, while Calendar.JANUARY is 0.
        pick.updateDate(2000, Calendar.JANUARY, 15);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Birthday added successfully", ShadowToast.getTextOfLatestToast());
        String row = " Ali \n 8 Shawwal 1420 Saturday \n 15-1-2000";
        assertEquals(row, text(list(activity).getChildAt(0), R.id.dua_name_english));

        // A fresh screen shows the same row, so the birthday comes from the database, not from
        // activity memory.
        activity = open();
        assertEquals(row, text(list(activity).getChildAt(0), R.id.dua_name_english));
        BirthdayDatabase db = new BirthdayDatabase(activity);
        // Inserts a picture row with id 7 and a one-byte blob that belongs to no listed birthday,
        // to check that deletion leaves it alone.
        db.getWritableDatabase().execSQL("insert into student_table_pic values (7, x'00')");
        list(activity).getChildAt(0).findViewById(R.id.imgv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Birthday removed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(activity).getAdapter().getItemCount());
        // another birthday's picture stays
        assertEquals(1, db.rawQuery("select * from student_table_pic").getCount());
    }
}
