/*
 * Builds the Ramadan table when the screen is created. It reads the current Hijri year and parses
 * the stored location. It then walks a Gregorian Calendar from 1 Ramadan through every day of that
 * month, asks the calculator from newCalculator for each day's times, and puts one map per day
 * into a SimpleAdapter. newCalculator turns the stored preference labels into the calculator's
 * numeric settings.
 */
package com.leo.apps.leo.prayer.time.RamzanCalender;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.leo.AlIslamiah.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import prayer.ui.PrayerPrefs;
import praytimes.calculation.PrayerTimeCalculator;

/**
 * Ramadan timetable of the current Hijri year: one row per day with its Gregorian date, Sehri
 * (Fajr) and Iftar (Maghrib) at the stored "lat//lon" location, under the calculation settings
 * the main screen uses. Without a stored location the list stays empty.
 */
public class RamzanCalender_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ramzan_calender);

        findViewById(R.id.ramzan_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The year of today's Umm al-Qura date, used both for the title and for the month below.
        int year = new UmmalquraCalendar().get(Calendar.YEAR);
        ((TextView) findViewById(R.id.ramzan_title)).setText(getString(R.string.ramzan_title, year));

        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // Preferences must be initialised before any getString, including the ones in
        // newCalculator.
        PrayerPrefs.initPrefs(getApplicationContext());
        String location = PrayerPrefs.getString("location", "");
        if (!location.equals("")) {
            // "24.86//67.01" gives latitude 24.86 and longitude 67.01. A value without "//", or
            // with a non-number on either side, throws here.
            String[] values = location.split("//");
            double lat = Double.parseDouble(values[0]);
            double lng = Double.parseDouble(values[1]);
            PrayerTimeCalculator calculator = newCalculator();
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault());
            // 1 Ramadan as a plain Gregorian calendar, since the calculator reads Gregorian fields
            Calendar day = Calendar.getInstance();
            day.setTime(new UmmalquraCalendar(year, UmmalquraCalendar.RAMADHAN, 1).getTime());
            // The number of days in that year's Ramadan, which is also the number of rows.
            int days = UmmalquraCalendar.lengthOfMonth(year, UmmalquraCalendar.RAMADHAN);
            for (int i = 1; i <= days; i++) {
                // The offset in hours, recomputed each day so a daylight-saving change during
                // Ramadan is followed: 18000000 ms gives 5.0.
                double timezone = TimeZone.getDefault().getOffset(day.getTimeInMillis()) / 3600000.0;
                ArrayList<String> times = calculator.getTimes(day, lat, lng, timezone);
                Map<String, String> row = new HashMap<String, String>();
                row.put("day", String.valueOf(i));
                row.put("date", dateFormat.format(day.getTime()));
                row.put("sehri", times.get(0));
                row.put("iftar", times.get(5));
                rows.add(row);
                // Moves one Gregorian day forward, while i counts the Ramadan day.
                day.add(Calendar.DATE, 1);
            }
        }
        ListView list = (ListView) findViewById(R.id.ramzan_list);
        // Each key in the from array fills the view id at the same index of the to array.
        list.setAdapter(new SimpleAdapter(this, rows, R.layout.ramzan_row,
                new String[]{"day", "date", "sehri", "iftar"},
                new int[]{R.id.ramzan_day, R.id.ramzan_date, R.id.ramzan_sehri, R.id.ramzan_iftar}));
    }

    /** The calculator set up from "prayer_time", "Dialog__Hight_lat" and "Dialog_Asr" as the main screen does. */
    static PrayerTimeCalculator newCalculator() {
        PrayerTimeCalculator calculator = new PrayerTimeCalculator();
        calculator.setTimeFormat(0);
        // The stored label is matched by substring in this order, and the first match wins. An
        // empty value takes method 4, the same as a Makkah label, and a label that matches none
        // leaves the calculator's own default.
        String calc_method = PrayerPrefs.getString("prayer_time", "");
        if (!calc_method.equals("")) {
            if (calc_method.contains("Karachi")) {
                calculator.setCalcMethod(1);
            } else if (calc_method.contains("Egypt")) {
                calculator.setCalcMethod(5);
            } else if (calc_method.contains("ISNA")) {
                calculator.setCalcMethod(2);
            } else if (calc_method.contains("Jafari")) {
                calculator.setCalcMethod(0);
            } else if (calc_method.contains("Makkah")) {
                calculator.setCalcMethod(4);
            } else if (calc_method.contains("Tehran")) {
                calculator.setCalcMethod(7);
            } else if (calc_method.contains("MWL")) {
                calculator.setCalcMethod(3);
            }
        } else {
            calculator.setCalcMethod(4);
        }
        // Same scheme: an empty value takes 3, as AngleBased does, and an unmatched label changes
        // nothing.
        String highLatsMethod = PrayerPrefs.getString("Dialog__Hight_lat", "");
        if (!highLatsMethod.equals("")) {
            if (highLatsMethod.contains("AngleBased")) {
                calculator.setHighLatsMethod(3);
            } else if (highLatsMethod.contains("None")) {
                calculator.setHighLatsMethod(0);
            } else if (highLatsMethod.contains("MidNight")) {
                calculator.setHighLatsMethod(1);
            } else if (highLatsMethod.contains("OneSeventh")) {
                calculator.setHighLatsMethod(2);
            }
        } else {
            calculator.setHighLatsMethod(3);
        }
        // Only a value containing Hanafi selects 1; an empty or any other value gives 0.
        calculator.setAsrJuristic(PrayerPrefs.getString("Dialog_Asr", "").contains("Hanafi") ? 1 : 0);
        // All seven offsets are zero, so no computed time is adjusted.
        calculator.setOffsets(new int[]{0, 0, 0, 0, 0, 0, 0});
        return calculator;
    }
}
