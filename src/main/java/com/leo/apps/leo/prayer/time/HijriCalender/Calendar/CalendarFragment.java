/*
 * Builds one month grid when the view is created. A Calendar set to the 1st of the requested month
 * gives the title, the number of leading blanks and the day count. A single pass then adds the
 * cells and moves that Calendar forward one day per filled cell, so each cell takes its Hijri text
 * from the right date.
 */
package com.leo.apps.leo.prayer.time.HijriCalender.Calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.HijriCalender.MainActivity;

import java.util.Calendar;

/**
 * One Gregorian month (arguments "month", 1-based, and "year") as rows of weeks from Sunday to
 * Saturday. Each day shows its number and its Hijri date moved by MainActivity.dayOffset.
 */
public class CalendarFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hijri_calendar_fragment, container, false);
        LinearLayout weeks = (LinearLayout) view.findViewById(R.id.hijri_calendar_weeks);
        Calendar day = Calendar.getInstance();
        // clear drops the current time and fields, so the date starts at midnight with nothing
        // left over from now. The month is reduced by 1 because Calendar months start at 0.
        day.clear();
        day.set(getArguments().getInt("year"), getArguments().getInt("month") - 1, 1);
        ((TextView) view.findViewById(R.id.hijri_month_title)).setText(DateFormat.format("MMMM yyyy", day));

        // Seven cells a row; blank cells fill the first and the last week.
        int first = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // Rounds the cell count up to whole weeks. A 31-day month starting on Wednesday has first
        // = 3 and (3 + 31 + 6) / 7 * 7 = 35 cells: three leading blanks and one trailing.
        for (int i = 0; i < (first + days + 6) / 7 * 7; i++) {
            // Cell 0 starts a row, so row is always set before its first use.
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                weeks.addView(row);
            }
            View cell = inflater.inflate(R.layout.hijri_calendar_day, row, false);
            if (i >= first && i < first + days) {
                ((TextView) cell.findViewById(R.id.hijri_day_number)).setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                ((TextView) cell.findViewById(R.id.hijri_day_date)).setText(CalendarUtils.formatHijriDate(day, MainActivity.dayOffset));
                // Advanced only on filled cells, after both texts are set. formatHijriDate works
                // on a copy, so this Calendar moves only here.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            row.addView(cell);
        }
        return view;
    }
}
