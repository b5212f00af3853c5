package com.leo.apps.leo.prayer.time.HijriCalender.Calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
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
        TableLayout table = (TableLayout) view.findViewById(R.id.hijri_calendar_table);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(getArguments().getInt("year"), getArguments().getInt("month") - 1, 1);
        int month = day.get(Calendar.MONTH);
        ((TextView) view.findViewById(R.id.hijri_month_title)).setText(DateFormat.format("MMMM yyyy", day));

        // The first week starts with a blank cell for each day before the 1st.
        TableRow row = new TableRow(getContext());
        for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            row.addView(new View(getContext()));
        }
        while (day.get(Calendar.MONTH) == month) {
            if (row.getChildCount() == 7) {
                table.addView(row);
                row = new TableRow(getContext());
            }
            View cell = inflater.inflate(R.layout.hijri_calendar_day, row, false);
            ((TextView) cell.findViewById(R.id.hijri_day_number)).setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            ((TextView) cell.findViewById(R.id.hijri_day_date)).setText(CalendarUtils.formatHijriDate(day, MainActivity.dayOffset));
            row.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        table.addView(row);
        return view;
    }
}
