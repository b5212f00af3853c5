/*
 * Converts Gregorian Calendar values to Umm al-Qura dates with the ummalqura library and formats
 * them in English. Both public methods go through toHijri, which applies the day shift before
 * converting.
 */
package com.leo.apps.leo.prayer.time.HijriCalender.Calendar;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;
import java.util.Locale;

/**
 * Hijri (Umm al-Qura) text for a Gregorian date moved by a number of days. The given Calendar is
 * left as it is.
 */
public class CalendarUtils {

    /**
     * The Hijri date, e.g. "15 Ramadhan 1447", of the given day plus shiftDays days.
     */
    public static String formatHijriDate(Calendar calendar, int shiftDays) {
        UmmalquraCalendar hijri = toHijri(calendar, shiftDays);
        return hijri.get(Calendar.DAY_OF_MONTH) + " "
                + hijri.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " "
                + hijri.get(Calendar.YEAR);
    }

    /**
     * The name of the week day, e.g. "Friday", of the given day plus shiftDays days.
     */
    public static String formatHijriDay(Calendar calendar, int shiftDays) {
        // The week day is the same in both calendar systems, so only the shift changes it.
        return toHijri(calendar, shiftDays).getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
    }

    private static UmmalquraCalendar toHijri(Calendar calendar, int shiftDays) {
        // The shift is made on a copy, in Gregorian days.
        Calendar shifted = (Calendar) calendar.clone();
        // Shifting before converting keeps month and year boundaries right: a shift of -1 from the
        // first day of a Hijri month lands on the last day of the month before.
        shifted.add(Calendar.DAY_OF_MONTH, shiftDays);
        // Uses the same time zone as the input, so the instant maps to the same local date.
        UmmalquraCalendar hijri = new UmmalquraCalendar(shifted.getTimeZone(), Locale.ENGLISH);
        hijri.setTime(shifted.getTime());
        return hijri;
    }
}
