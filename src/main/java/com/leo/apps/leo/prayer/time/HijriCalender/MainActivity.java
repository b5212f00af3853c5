/*
 * Runs the Hijri calendar screen, which shows a calendar fragment for the current month and a list
 * of saved birthdays. Adding a birthday goes through a name dialog, then a date picker, then a
 * database insert whose details hold the Hijri date, the Hijri day and the Gregorian date, and
 * then a list reload. Tapping a list item deletes that birthday by name. The public static
 * dayOffset is set here from Prefs at start and by the settings dialog, and onDone rebuilds the
 * calendar fragment after a change.
 */
package com.leo.apps.leo.prayer.time.HijriCalender;

import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.listeners.click.DoneCallback;
import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.HijriCalender.Calendar.CalendarFragment;
import com.leo.apps.leo.prayer.time.HijriCalender.Calendar.CalendarUtils;
import com.leo.apps.leo.prayer.time.HijriCalender.Calendar.adapter.BirthdayAdapter;
import com.leo.apps.leo.prayer.time.HijriCalender.Calendar.adapter.OnBirthdayItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements OnBirthdayItemClickListener, DoneCallback {
    ImageView addButton, settingsButton,backButton, headerImage;
    BirthdayAdapter birthdayAdapter;
    BirthdayDatabase database;
    RecyclerView recyclerView;
    /**
     * Today's date, read again on each showDatePicker call and used as the picker's starting date.
     */
    int pickerMonth, pickerDay, pickerYear;
    /**
     * Hijri day shift from -2 to +2; because it is static, one value serves every instance for as
     * long as the process lives.
     */
    public static int dayOffset=0;

    public ArrayList<Birthday> birthdays;
    String selectedDate = "";
    /**
     * Set by the name dialog and read when the date is picked, which links the two dialog steps.
     */
    String friendName;

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months start at zero, hence month + 1: day 5 with month index 2 in
                // year Y gives "5-3-Y".
                selectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;

                Calendar cal = Calendar.getInstance();
                // cal keeps the current time of day; only the year, month and day are replaced
                // before the Hijri formatting.
                cal.set(year,month,dayOfMonth);
                String hijriDate = CalendarUtils.formatHijriDate(cal,0);
                String hijriDay = CalendarUtils.formatHijriDay(cal,0);
                hijriDate=hijriDate+" "+hijriDay;
                // Details are stored as one string: a newline, the Hijri date and day, another
                // newline, and then the Gregorian text.
                if (MainActivity.this.database.insertBirthday(friendName,  " \n "+ hijriDate + " \n " +selectedDate)) {
                    loadBirthdays();
                    Toast.makeText(MainActivity.this, "Birthday added successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MainActivity.this, "Birthday not added successfully", Toast.LENGTH_LONG).show();
                }
            }
        }, pickerYear, pickerMonth, pickerDay).show();
    }

    @Override
    public void onItemClick(View view, Birthday birthday, int position) {
        // The name comes from the stored row, including the leading space added in showAddDialog,
        // so it matches the row exactly.
        Integer deletedRows = this.database.deleteBirthday(birthday.getName());
        if (deletedRows > 0) {
            loadBirthdays();
            Toast.makeText(getApplicationContext(), "Birthday removed successfully", Toast.LENGTH_LONG).show();
            // Runs only after at least one birthday row was removed, and uses the same name string
            // as the picture id.
            database.deletePicture(birthday.getName());

        } else {
            Toast.makeText(getApplicationContext(), "Birthday not removed successfully", Toast.LENGTH_LONG).show();
        }
    }

    public void showBirthdays(ArrayList<Birthday> birthdays) {
        // A new adapter is built on every reload, with this activity as its click listener so that
        // taps reach onItemClick.
        recyclerView.removeAllViewsInLayout();
        birthdayAdapter = new BirthdayAdapter(this, birthdays);
        birthdayAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(birthdayAdapter);
        birthdayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDone() {
        // Rebuilds the calendar fragment for the current month and year
        Fragment newFragment = new CalendarFragment();
        Bundle args = new Bundle();
        Calendar currenttime = Calendar.getInstance();
        // Calendar.MONTH starts at zero, so adding 1 passes months as 1 to 12; for example, MONTH
        // 0 becomes 1.
        int month = currenttime.get(Calendar.MONTH)+1;
        int year = currenttime.get(Calendar.YEAR);
        args.putInt("month",month);
        args.putInt("year",year);
        newFragment.setArguments(args);
        FragmentManager fm = getFragmentManager();
        // Pops the framework manager's back stack first; the replacement below goes through the
        // support manager into calendar1.
        fm.popBackStackImmediate();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.calendar1, newFragment);
        ft.commit();
    }

    public void showAddDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter friend's name");
        final EditText input = new EditText(this);
        input.setMaxLines(50);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        lp.leftMargin = (int) getResources().getDimension(R.dimen._10sdp);
        lp.rightMargin = (int) getResources().getDimension(R.dimen._10sdp);
        input.setLayoutParams(lp);
        builder.setView(input);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // A space is put before the typed name, so every stored name starts with one; an
                // empty entry still goes on to the date picker as " ".
                friendName = " "+input.getText().toString();
                showDatePicker();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Rebuilds the list from every database row and also returns a text of each row's name and
     * details.
     */
    public String loadBirthdays() {
        birthdays = new ArrayList<>();
        Cursor res = this.database.getAllBirthdays();
        // Visibility is set from the row count before the rows are read, so an empty table hides
        // the RecyclerView even though an empty adapter is still installed.
        if(res.getCount()==0)
        {
            this.recyclerView.setVisibility(View.GONE);
        }else
            {
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {
            Birthday birthday = new Birthday();
            // Index 0 is NAME and index 1 is Details, matching the column order of the table.
            birthday.setName(res.getString(0));
            birthday.setDetails(res.getString(1));
            birthdays.add(birthday);
            buffer.append("Name :" + res.getString(0) + "\n");
            buffer.append("Details :" + res.getString(1) + "\n");
        }
        // The cursor is closed once all rows have been copied into Birthday objects.
        res.close();
        showBirthdays(this.birthdays);
        return buffer.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_hijri);
        this.addButton = (ImageView) findViewById(R.id.add_btn);
        this.headerImage = (ImageView) findViewById(R.id.imgv);
        this.database = new BirthdayDatabase(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.birthday_rv);
        this.settingsButton = (ImageView) findViewById(R.id.setting_btn);
        this.backButton = (ImageView) findViewById(R.id.back_hijri_calendar);
        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BirthdaySettingsDialog birthdaySettingsDialog = new BirthdaySettingsDialog(MainActivity.this, MainActivity.this);
                birthdaySettingsDialog.show();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs only after database and the layout manager are set, because loadBirthdays uses
        // both.
        this.loadBirthdays();
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.showAddDialog();

            }
        });

        // Prefs keeps the first SharedPreferences it opens, so later init calls have no effect.
        Prefs.init(getApplicationContext());
        String days=Prefs.getString("days","");

        // Uses the same codes as the settings dialog: "-11" and "-22" become -1 and -2, and an
        // empty value gives 0; an unknown code keeps the current static value.
        if(days!="")
        {
            if(days.equals("1"))
            {
                this.dayOffset=1;
            }else if(days.equals("2"))
            {
                this.dayOffset=2;
            }else if(days.equals("-11"))
            {
                this.dayOffset=-1;
            }
            else if(days.equals("-22"))
            {
                this.dayOffset=-2;
            }
            else if(days.equals("0"))
            {
                this.dayOffset=0;
            }

        }else{
            this.dayOffset=0;
        }

        // Show the calendar for the current month and year
        Fragment newFragment = new CalendarFragment();
        Bundle args = new Bundle();
        Calendar currenttime = Calendar.getInstance();
        int month = currenttime.get(Calendar.MONTH)+1;
        int year = currenttime.get(Calendar.YEAR);
        // Arguments carry a month from 1 to 12 and the year, the same as in onDone.
        args.putInt("month",month);
        args.putInt("year",year);
        newFragment.setArguments(args);

        // replace puts the fragment into calendar1 without adding the transaction to the back
        // stack.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.calendar1, newFragment);
        ft.commit();
    }



}
