/*
 * Shows one day's prayer times with previous and next day buttons, a looping zoom on the
 * background image, screenshot sharing and ads, and also holds the alarm logic for prayer
 * reminders. scheduleAlarm turns an HH:mm time into seconds from now, and setAlarm registers an
 * exact AlarmManager broadcast with a request code from 0 to 5, one alarm slot per prayer. When
 * AlarmReceiver fires, it books the same prayer for the next day through scheduleTomorrowAlarm and
 * setAlarmAt, then posts the notification. Much of the screen and scheduling code reads static
 * state of MainActivity_newactivity, which must already be filled in.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import prayer.ui.PrayerItem;
import prayer.ui.PrayerPrefs;
import prayer.ui.PrayerTimeAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.Utils.ClockAnimationView_newutils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Prayertime_newactivity extends AppCompatActivity {

    Animation zoomInAnimation, zoomOutAnimation;
    LinearLayout prayerTimeLayout;
    /**
     * Set by setAlarm and setAlarmAt from the Context they are given, so helper instances made
     * with new can use it without the activity ever being started.
     */
    private AlarmManager alarmManager;
    /**
     * Assigned in onCreate after setupAds has run; only the banner's onAdLoaded callback reads it,
     * to reveal the ad area.
     */
    RelativeLayout nameAddHelpLayout;

    TextView dateView, addressPrayerView, namazTimeView;
    PrayerTimeAdapter adapter;

    RecyclerView recyclerView;
    ImageView imageView;
    ImageView nextDayButton, previousDayButton, shareButton, prayerBackButton;
    private TextView dayNameView;
    /**
     * Written by saveBitmap and read by shareScreenshot, so a share must save first; it stays null
     * until the first save.
     */
    File screenshotFile;

    /**
     * Stays null if setupAds throws before creating it; both back paths check for null before
     * calling isLoaded.
     */
    InterstitialAd interstitialAd;

    /**
     * Receives the broadcasts registered by setAlarm and setAlarmAt. It works only from the
     * Context, the intent extras and the saved location, and does not rely on this screen being
     * open.
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Receiver-", "Receiver4");

            PrayerPrefs.initPrefs(context);

            // These keys match the extras put by setAlarm and setAlarmAt.
            String prayer_name = intent.getExtras().getString("Namaz_type");
            String city_name = intent.getExtras().getString("City_name");
            String namaz_time = intent.getExtras().getString("Namaz_time");

            PrayerPrefs.initPrefs(context);
            // The location is stored as latitude and longitude joined by "//", and a fixed pair is
            // used when nothing is saved.
            String location = PrayerPrefs.getString("location", "33.485075//73.084611");
            if (!location.isEmpty()) {
                String[] coordinates = location.split("//");
                double lati = Double.parseDouble(coordinates[0]);
                double longi = Double.parseDouble(coordinates[1]);

                // Times are recomputed here from the saved coordinates through the static
                // getPrayerTimes, not read from MainActivity_newactivity's lists.
                ArrayList<PrayerItem> nxtprayertimes = MainActivity_newactivity.getPrayerTimes(lati, longi, context);
                PrayerItem item = nxtprayertimes.get(0);

                // Reschedule the prayer that just fired for the next day
                if (prayer_name.equalsIgnoreCase("fajr")) {
                    // The name passed on comes from the list item, not the intent, so
                    // scheduleTomorrowAlarm sees the name in the list's own capitalisation.
                    new Prayertime_newactivity().scheduleTomorrowAlarm(nxtprayertimes.get(0).getTime(), nxtprayertimes.get(0).getName(), context);
                } else if (prayer_name.equalsIgnoreCase("sunrise")) {
                    // Each branch reads its own fixed position in the list: 0 for Fajr, then 1
                    // Sunrise, 2 Dhuhr, 3 Asr, 4 Maghrib, 5 Isha. The order getPrayerTimes returns
                    // must match this mapping.
                    new Prayertime_newactivity().scheduleTomorrowAlarm(nxtprayertimes.get(1).getTime(), nxtprayertimes.get(1).getName(), context);
                } else if (prayer_name.equalsIgnoreCase("dhuhr")) {
                    new Prayertime_newactivity().scheduleTomorrowAlarm(nxtprayertimes.get(2).getTime(), nxtprayertimes.get(2).getName(), context);
                } else if (prayer_name.equalsIgnoreCase("asr")) {
                    new Prayertime_newactivity().scheduleTomorrowAlarm(nxtprayertimes.get(3).getTime(), nxtprayertimes.get(3).getName(), context);

                } else if (prayer_name.equalsIgnoreCase("maghrib")) {
                    new Prayertime_newactivity().scheduleTomorrowAlarm(nxtprayertimes.get(4).getTime(), nxtprayertimes.get(4).getName(), context);
                } else if (prayer_name.equalsIgnoreCase("isha")) {
                    new Prayertime_newactivity().scheduleTomorrowAlarm(nxtprayertimes.get(5).getTime(), nxtprayertimes.get(5).getName(), context);
                }
            }

            // By this point the next day's alarm is already booked, so a failure while posting the
            // notification does not lose it.
            if (prayer_name != null && city_name != null) {
                Boolean fajr;

                // The sound preference chooses between the azan and the silent variant; it
                // defaults to true, so an unset preference takes the withAzan path.
                Boolean sound = PrayerPrefs.getBoolean("sound", true);

                // Only Fajr sets the fajr flag, which selects a separate channel id in
                // AzanChannelContext and buildNotification.
                if (prayer_name.equalsIgnoreCase("fajr")) {
                    fajr = true;
                } else {
                    fajr = false;
                }

                if (sound != null) {
                    if (sound) {
                        // Notification.Builder with a channel id needs API 26. Older versions go
                        // through NotificationHelper with the same text, number and flags.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The title combines the intent's prayer name with its HH:mm extra,
                            // for example "Asr at 15:45".
                            new AzanChannelContext(context, fajr, true).post(1, Prayertime_newactivity.buildNotification(context.getApplicationContext(), prayer_name + " at " + namaz_time, 1, true, fajr, city_name));

                        } else {

                            NotificationHelper.showPrayerNotification(context.getApplicationContext(), prayer_name + " at " + namaz_time, 1, true, fajr, city_name);

                        }


                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            new AzanChannelContext(context, fajr, false).post(1, Prayertime_newactivity.buildNotification(context.getApplicationContext(), prayer_name + " at " + namaz_time, 1, false, fajr, city_name));
                        } else {


                            NotificationHelper.showPrayerNotification(context.getApplicationContext(), prayer_name + " at " + namaz_time, 1, false, fajr, city_name);

                        }
                    }
                }
            }
        }
    }

    private void shareScreenshot() {

        // Text, subject and image all go into one ACTION_SEND intent, and the chooser lets the
        // user pick the target app.
        String appPackageName = getApplicationContext().getPackageName();
        String shareBody = "Check out Azanic Prayer Time App at:" + " https://play.google.com/store/apps/details?id=" + appPackageName;
        Uri uri = Uri.fromFile(screenshotFile);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        share.putExtra(Intent.EXTRA_SUBJECT, "My current prayer time");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Builds the prayer notification on the channel that AzanChannelContext creates for the same
     * withAzan and fajr flags. On API 26+ that channel must already exist, or the
     * notification is not shown. Tapping it opens MainActivity_newactivity as a launcher entry.
     */
    public static Notification.Builder buildNotification(Context context, String namaz, int number, boolean withAzan, boolean fajr, String city_name) {
        Intent intent = new Intent(context, MainActivity_newactivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        if (withAzan) {
            // CLEAR_TOP is added only for the azan variant. It closes any screens above an
            // existing main screen in the task, so another copy is not stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);
        String msg = "View prayer times in " + city_name;
        Uri alarmSound;

        if (fajr) {
            alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/fajar_azan");
        } else {
            alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/azan");
        }

        Notification.Builder builder;

        if (withAzan) {
            // The builder only names the channel, so this id must match a channel that
            // AzanChannelContext registered with the same flags.
            builder = new Notification.Builder(context, AzanChannelContext.channelId(fajr, true));
        } else {

            builder = new Notification.Builder(context, AzanChannelContext.channelId(fajr, false));

        }

        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(namaz)
                .setContentText(msg)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setNumber(number)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        return builder;
    }

    /**
     * Takes the prayer at prayer_number from MainActivity_newactivity.prayerTimes and schedules
     * its next occurrence. A bare instance is enough here, because scheduleAlarm and setAlarm use
     * only ctx.
     */
    public static void scheduleNextAzan(int prayer_number, Context ctx) {

        new Prayertime_newactivity().scheduleAlarm(MainActivity_newactivity.prayerTimes.get(prayer_number).getTime(), MainActivity_newactivity.prayerTimes.get(prayer_number).getName(), ctx);

    }

    /**
     * Finds the alarm by rebuilding an intent with the same action, receiver class and
     * request_code. PendingIntent matching ignores extras, so this matches what setAlarm or
     * setAlarmAt registered for that prayer.
     */
    public void cancelAlarm(int seconds, int request_code, Context ctx) {
        PrayerPrefs.initPrefs(ctx);
        // Codes are 0 Fajr, 1 Dhuhr, 2 Asr, 3 Maghrib, 4 Isha and 5 Sunrise, the same mapping
        // scheduleAlarm and scheduleTomorrowAlarm use. The stored flag for that prayer becomes
        // "false".
        if (request_code == 0) {
            PrayerPrefs.putString("FAJR", "false");
        } else if (request_code == 1) {
            PrayerPrefs.putString("DHUHR", "false");
        } else if (request_code == 2) {
            PrayerPrefs.putString("ASR", "false");
        } else if (request_code == 3) {
            PrayerPrefs.putString("MAGHRIB", "false");
        } else if (request_code == 4) {
            PrayerPrefs.putString("ISHA", "false");
        } else if (request_code == 5) {
            PrayerPrefs.putString("SUNRISE", "false");
        }


        Intent intent = new Intent("com.leo.apps.leo.prayer.time.alarm.action.trigger", null, ctx, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(ctx, request_code, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        am.set(AlarmManager.RTC, System.currentTimeMillis() + seconds * 1000, sender);
        // cancel removes any alarm whose PendingIntent matches sender, which includes the one
        // registered under this request code.
        am.cancel(sender);
        Toast.makeText(ctx, "Alaram Cancel", Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps the prayer's name to its request code with a case-sensitive contains. A name that
     * matches none of the prayers keeps the default 0, which is Fajr's code.
     */
    public static void cancelAzanByIndex(int prayer_number, Context ctx) {
        Prayertime_newactivity prayerScreen = new Prayertime_newactivity();
        String name = MainActivity_newactivity.prayerTimes.get(prayer_number).getName();
        String time = MainActivity_newactivity.prayerTimes.get(prayer_number).getTime();
        int id = 0;
        if (name.contains("Fajr")) {
            id = 0;
        } else if (name.contains("Dhuhr")) {
            id = 1;
        } else if (name.contains("Asr")) {
            id = 2;
        } else if (name.contains("Maghrib")) {
            id = 3;
        } else if (name.contains("Isha")) {
            id = 4;
        } else if (name.contains("Sunrise")) {
            id = 5;
        }

        try {
            // Example: "05:30" gives 5*3600 + 30*60 = 19,800 seconds as cancelAlarm's delay. A
            // time without a colon, or with a part that is not a number, lands in the catch and
            // nothing is cancelled.
            String timearr[] = time.split(":");
            int hour = Integer.parseInt(timearr[0].trim());
            int minutes = Integer.parseInt(timearr[1].trim());
            if (hour > 0)
                hour = hour * 60 * 60;

            if (minutes > 0)
                minutes = minutes * 60;

            prayerScreen.cancelAlarm(hour + minutes, id, ctx);
        } catch (Exception e) {
            Log.d("errorrr", e.toString());
        }

    }

    /**
     * seconds is multiplied by 1000 below. The largest value scheduleAlarm passes is 86340 s, so
     * 86,340,000 ms still fits in an int. Any exception, for example when
     * MainActivity_newactivity.addressView is not set, is swallowed, and then no alarm is set and
     * no toast is shown.
     */
    public void setAlarm(int seconds, String prayername, int id_alarm, Context ctx) {
        try {
            PrayerPrefs.initPrefs(ctx);

            // The per-prayer flag stored as "True" here is the one that cancelAlarm later sets to
            // "false".
            if (prayername.contains("Fajr")) {
                PrayerPrefs.putString("FAJR", "True");
            } else if (prayername.contains("Dhuhr")) {
                PrayerPrefs.putString("DHUHR", "True");
            } else if (prayername.contains("Asr")) {
                PrayerPrefs.putString("ASR", "True");
            } else if (prayername.contains("Maghrib")) {
                PrayerPrefs.putString("MAGHRIB", "True");
            } else if (prayername.contains("Isha")) {
                PrayerPrefs.putString("ISHA", "True");
            } else if (prayername.contains("Sunrise")) {
                PrayerPrefs.putString("SUNRISE", "True");
            }


            // The action, receiver class and request code id_alarm identify the alarm. With
            // FLAG_UPDATE_CURRENT, a later call for the same id replaces this alarm and its
            // extras.
            Intent intent = new Intent("com.leo.apps.leo.prayer.time.alarm.action.trigger");
            intent.setClass(ctx, AlarmReceiver.class);
            intent.putExtra("Namaz_type", prayername);
            intent.putExtra("City_name", MainActivity_newactivity.addressView.getText().toString());

            // Namaz_time is the clock time of the trigger. For example, 3600 seconds at 14:10
            // gives "15:10", which the receiver shows in the title.
            Date resultdate = new Date(System.currentTimeMillis() + seconds * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String formattedDate = sdf.format(resultdate);

            intent.putExtra("Namaz_time", formattedDate);

            PendingIntent sender = PendingIntent.getBroadcast(ctx, id_alarm, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            // Below API 19, set is already exact. API 19 to 22 need setExact, and API 23 and up
            // use setExactAndAllowWhileIdle so the alarm also fires in Doze.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000, sender);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000, sender);
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000, sender);
            }
            Toast.makeText(ctx, "Alarm set", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    public void setAlarmAt(long triggerAtMillis, String Namaz_type, int alarm_id, Context ctx) {
        // Builds the same intent and alarm as setAlarm, but for an absolute trigger time. It does
        // not store the per-prayer flag or show a toast.
        try {
            Intent intent = new Intent("com.leo.apps.leo.prayer.time.alarm.action.trigger");
            intent.setClass(ctx, AlarmReceiver.class);
            intent.putExtra("Namaz_type", Namaz_type);
            // The main screen's view is gone when the receiver runs in a new process.
            intent.putExtra("City_name", MainActivity_newactivity.addressView == null ? ""
                    : MainActivity_newactivity.addressView.getText().toString());

            Date date = new Date(triggerAtMillis);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            // The time is formatted in the default time zone, so a next-day trigger at 05:12 gives
            // "05:12".
            String dateString = simpleDateFormat.format(date);
            Log.d("FORMATTEDDATE", dateString);
            intent.putExtra("Namaz_time", dateString);

            PendingIntent sender = PendingIntent.getBroadcast(ctx, alarm_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            // Same choice by API level as in setAlarm.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
            }
        } catch (Exception e) {
        }
    }

    public void saveBitmap(Bitmap bitmap) {
        // The path is always the same file at the top of external storage, so each save overwrites
        // the last screenshot.
        screenshotFile = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        try {
            FileOutputStream outputStream = new FileOutputStream(screenshotFile);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    public void scheduleAlarm(String prayertime, String namaz, Context ctx) {
        // Now and prayertime are both parsed with the same HH:mm format, so they land on the same
        // base day. Their difference is therefore just the gap between the two clock times.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date date_athan = null, date_now = null;
        try {
            Date now = new Date();
            String currentDateandTime = formatter.format(now);
            Log.d("currentDateandTime", currentDateandTime);
            date_now = formatter.parse(currentDateandTime);

            date_athan = formatter.parse(prayertime);

        } catch (ParseException e) {
        }
        long difference = date_athan.getTime() - date_now.getTime();
        // A negative gap means the time has already passed today, so one day is added. Example:
        // now 23:00 and prayer 05:30 give -63,000,000 ms, plus 86,400,000 = 23,400,000 ms.
        if (difference < 0) {
            difference += (24 * 60 * 60 * 1000);
        }

        // After the adjustment, difference lies between 0 and 86,340,000 ms, so days is 0 and
        // newdifference equals difference.
        long days = difference / (24 * 60 * 60 * 1000);
        // Continuing the example: 23,400,000 ms gives hours 6 and minutes 30.
        int newdifference = (int) (difference - days * 24 * 60 * 60 * 1000);
        int hours = newdifference / (60 * 60 * 1000);
        int minutes = (newdifference - (60 * 60 * 1000 * hours)) / (60 * 1000);

        if (hours < 0) hours = 24 + hours;
        if (minutes < 0) {
            float extraHours = minutes / 60f;
            minutes = 60 + minutes;
            hours = (int) (hours + extraHours);
        }
        // Convert hours and minutes into seconds
        if (hours > 0)
            hours = hours * 60 * 60;
        if (minutes > 0)
            minutes = minutes * 60;
        String time = hours + ":" + minutes;
        int id = 0;

        // Names are matched with a case-sensitive contains; an unknown name returns before any
        // alarm is set.
        if (namaz.contains("Fajr")) {
            id = 0;
        } else if (namaz.contains("Dhuhr")) {
            id = 1;
        } else if (namaz.contains("Asr")) {
            id = 2;
        } else if (namaz.contains("Maghrib")) {
            id = 3;
        } else if (namaz.contains("Isha")) {
            id = 4;
        } else if (namaz.contains("Sunrise")) {
            id = 5;
        } else {
            return;
        }
        // Example: 6 hours and 30 minutes become 21,600 + 1,800 = 23,400 seconds. A prayer in the
        // current minute gives 0, so the alarm fires at once.
        setAlarm(hours + minutes, namaz, id, ctx);
    }

    public void animateListLeft(ArrayList<PrayerItem> dayPrayerTimes) {
        // Replaces both the layout manager and the adapter so the list rebuilds and the slide-left
        // layout animation plays. It then labels the list with today's date plus
        // MainActivity_newactivity.dayOffset.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_slide_left);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrayerTimeAdapter(this, dayPrayerTimes);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(animation);
        adapter.notifyDataSetChanged();
        Calendar calendar = Calendar.getInstance();
        // With dayOffset -1 on a Monday, the labels show Sunday and the date one day back;
        // Calendar handles month and year rollover.
        calendar.add(Calendar.DAY_OF_MONTH, MainActivity_newactivity.dayOffset);
        calendar.getTime();

        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTimeInMillis(calendar.getTimeInMillis());
        Date currentLocalTime = dayCalendar.getTime();
        String dayName = (String) DateFormat.format("EEEE", currentLocalTime);
        String day = (String) DateFormat.format("dd",   currentLocalTime);
        String monthString = (String) DateFormat.format("MMM",  currentLocalTime);
        String monthNumber = (String) DateFormat.format("MM", currentLocalTime);
        String year = (String) DateFormat.format("yyyy",  currentLocalTime);

        Log.d("cgetTime", currentLocalTime + "");

        // The label is the day number, the short month name and the four-digit year, separated by
        // spaces.
        dateView.setText(day
                + " " + monthString + " " + year);
        dayNameView.setText(dayName + "");

    }

    // Schedules the given prayer again at the same time on the following day
    public void scheduleTomorrowAlarm(String prayertime, String prayer_name, Context ctx) {
        String timearr[] = prayertime.split(":");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Today's date is kept and only the clock time is replaced, then one day of milliseconds
        // is added. So "13:05" becomes tomorrow at 13:05, whether or not today's 13:05 has passed.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timearr[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(timearr[1].trim()));
        // Milliseconds are carried over from the current time, so the trigger falls up to a second
        // past the minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.getTimeInMillis();

        // Request ids 0 to 5 match the ones setAlarm uses, so this re-registers the same prayer's
        // alarm slot. An unknown name schedules nothing.
        if (prayer_name.contains("Fajr")) {
            int request_id = 0;
            setAlarmAt(calendar.getTimeInMillis() + 1000 * 60 * 60 * 24, prayer_name, request_id, ctx);

        } else if (prayer_name.contains("Dhuhr")) {
            int request_id = 1;
            setAlarmAt(calendar.getTimeInMillis() + 1000 * 60 * 60 * 24, prayer_name, request_id, ctx);

        } else if (prayer_name.contains("Asr")) {
            int request_id = 2;
            setAlarmAt(calendar.getTimeInMillis() + 1000 * 60 * 60 * 24, prayer_name, request_id, ctx);

        } else if (prayer_name.contains("Maghrib")) {
            int request_id = 3;
            setAlarmAt(calendar.getTimeInMillis() + 1000 * 60 * 60 * 24, prayer_name, request_id, ctx);

        } else if (prayer_name.contains("Isha")) {
            int request_id = 4;
            setAlarmAt(calendar.getTimeInMillis() + 1000 * 60 * 60 * 24, prayer_name, request_id, ctx);

        } else if (prayer_name.contains("Sunrise")) {
            int request_id = 5;
            setAlarmAt(calendar.getTimeInMillis() + 1000 * 60 * 60 * 24, prayer_name, request_id, ctx);
        } else {
            return;
        }

    }

    public void animateListRight(ArrayList<PrayerItem> dayPrayerTimes) {

        // Same steps as animateListLeft but with the slide-right layout animation; the two methods
        // must be changed together if the date labels change.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_slide_right);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrayerTimeAdapter(this, dayPrayerTimes);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(animation);

        adapter.notifyDataSetChanged();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, MainActivity_newactivity.dayOffset);
        calendar.getTime();

        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTimeInMillis(calendar.getTimeInMillis());
        Date currentLocalTime = dayCalendar.getTime();
        String dayName = (String) DateFormat.format("EEEE", currentLocalTime);
        String day = (String) DateFormat.format("dd",   currentLocalTime);
        String monthString = (String) DateFormat.format("MMM",  currentLocalTime);
        String monthNumber = (String) DateFormat.format("MM", currentLocalTime);
        String year = (String) DateFormat.format("yyyy",  currentLocalTime);

        Log.d("cgetTime", currentLocalTime + "");

        dateView.setText(day + " " + monthString + " " + year);
        dayNameView.setText(dayName + "");
    }

    public void initViews() {

        nextDayButton = findViewById(R.id.next_ramzan_btn);
        previousDayButton = findViewById(R.id.pre_ramzan_btn);
        shareButton = findViewById(R.id.share_namaz_time_btn);

        dateView = findViewById(R.id.address);
        dayNameView = findViewById(R.id.dayName);

        namazTimeView = findViewById(R.id.namaz_time);
        // Reads MainActivity_newactivity.prayerTimeView and addressView, so that screen must have
        // set them before this one opens.
        namazTimeView.setText(MainActivity_newactivity.prayerTimeView.getText().toString() + "");
        addressPrayerView = findViewById(R.id.address_tv_prayer);
        addressPrayerView.setText(MainActivity_newactivity.addressView.getText() + "");

        recyclerView = findViewById(R.id.lv);
        ArrayList<PrayerItem> prayerTimes = new ArrayList<>();
        ArrayList<PrayerItem> prayerTimesNextDay = new ArrayList<>();

        prayerBackButton = findViewById(R.id.prayer_back_btn);

        PrayerPrefs.initPrefs(getApplicationContext());
        String ampmSelected = PrayerPrefs.getString("Dialog_ampm", "");


        // A value containing Time24 shows prayerTimes, and one containing Time12 shows
        // nextDayPrayerTimes. Any other stored value leaves the list without an adapter.
        if (ampmSelected == "" || ampmSelected.contains("Time24")) {
            prayerTimes = MainActivity_newactivity.prayerTimes;
            animateListRight(prayerTimes);
        } else if (ampmSelected.contains("Time12")) {
            prayerTimesNextDay = MainActivity_newactivity.nextDayPrayerTimes;
            animateListRight(prayerTimesNextDay);
        }

    }

    public void setupAds() {

        try {


            // Any failure in this block is swallowed, for example a container that is not a
            // RelativeLayout. The rest of the screen then works without ads.
            String adView_id = getString(R.string.banner_id1);
            String intersitial_id = getString(R.string.intersitial_id2);

            View adContainer = findViewById(R.id.adMobView_help);

            AdView adView = new AdView(getApplicationContext());
            adView.setAdSize(AdSize.LEADERBOARD);
            adView.setAdUnitId(adView_id);

            ((RelativeLayout) adContainer).addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            //load intersitial ads
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(intersitial_id);
            // Requesting the interstitial now lets onBackPressed and the back button find it
            // already loaded.
            loadInterstitial();


            // nameAddHelpLayout is assigned later in onCreate; it is read only here, when the
            // banner finishes loading.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    nameAddHelpLayout.setVisibility(View.VISIBLE);
                }

            });

        } catch (Exception e) {

        }
    }

    public void loadInterstitial() {

        // Skips a new request while an ad is already loaded. interstitialAd must be set before
        // this is called, as setupAds does.
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onBackPressed() {
        // When an interstitial is ready, the screen closes only after the ad is dismissed;
        // otherwise it closes at once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Read once in onCreate and used by the day buttons, so a changed setting takes effect only
     * when this screen is created again.
     */
    String ampmSetting = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prayertime);

        // initViews must run first, because the day buttons, share button and back button it finds
        // get their listeners below.
        initViews();

        setupAds();


        nameAddHelpLayout = findViewById(R.id.name_add_help);

        PrayerPrefs.initPrefs(getApplicationContext());
        ampmSetting = PrayerPrefs.getString("Dialog_ampm", "");

        imageView = findViewById(R.id.image);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.main_background, imageView);

        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zommin);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        //set imageview for animation
        imageView.setAnimation(zoomInAnimation);
        imageView.setAnimation(zoomOutAnimation);

        prayerTimeLayout = findViewById(R.id.prayerTimeMain);

        // The two listeners start each other on end, which makes an endless zoom in/out loop.
        // onPause cancels both and detaches them to stop it, and onResume starts it again.
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(zoomOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(zoomInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        nextDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(AnimationUtils.loadAnimation(Prayertime_newactivity.this, R.anim.slide_right));
                // dayOffset is static in MainActivity_newactivity and this class never resets it,
                // so the offset is shared with that screen.
                MainActivity_newactivity.dayOffset++;

                if (ampmSetting == "" || ampmSetting.contains("Time24")) {
                    // The times are first recomputed for the new offset, and the refreshed static
                    // list is then handed to the slide animation.
                    MainActivity_newactivity.updatePrayerTimesView(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
                    animateListRight(MainActivity_newactivity.prayerTimes);
                } else if (ampmSetting.contains("Time12")) {
                    MainActivity_newactivity.computeNextDayPrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
                    animateListRight(MainActivity_newactivity.nextDayPrayerTimes);

                }
            }
        });
        previousDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(Prayertime_newactivity.this, R.anim.slide_left));


                // Going back decrements the same shared offset; negative values show past days.
                MainActivity_newactivity.dayOffset--;

                if (ampmSetting == "" || ampmSetting.contains("Time24")) {
                    MainActivity_newactivity.updatePrayerTimesView(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
                    animateListLeft(MainActivity_newactivity.prayerTimes);
                } else if (ampmSetting.contains("Time12")) {
                    MainActivity_newactivity.computeNextDayPrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
                    animateListLeft(MainActivity_newactivity.nextDayPrayerTimes);

                }
            }
        });

        try {
            ClockAnimationView_newutils clockAnimationView = findViewById(R.id.icon);
            // Example: "05:30" sets the clock to 5 and 30. Text that does not split into two
            // integers, such as one with a suffix after the minutes, throws and leaves the clock
            // unset.
            String namazTime = MainActivity_newactivity.prayerTimeView.getText().toString();
            String[] timearr = namazTime.split("[:]");
            clockAnimationView.setTime(Integer.valueOf(timearr[0].trim()), Integer.valueOf(timearr[1].trim()));

        } catch (Exception e) {
        }
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These must run in this order, because shareScreenshot sends the file that
                // saveBitmap writes from this bitmap.
                Bitmap screenshotBitmap = captureScreenshot();
                saveBitmap(screenshotBitmap);
                shareScreenshot();
            }
        });

        prayerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as onBackPressed: close after the interstitial is dismissed, or at
                // once if none is ready.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        zoomInAnimation.cancel();
        zoomOutAnimation.cancel();
        // cancel() ends an animation, whose listener starts the other one: detach that one too.
        imageView.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the zoom-out restarts the loop, because its listener starts the zoom-in when it
        // ends.
        imageView.startAnimation(zoomOutAnimation);
    }

    public Bitmap captureScreenshot() {
        // The root view of the content frame spans the whole window, so its drawing cache holds
        // everything on screen. Caching stays enabled after this call.
        View rootView = findViewById(android.R.id.content).getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

}
