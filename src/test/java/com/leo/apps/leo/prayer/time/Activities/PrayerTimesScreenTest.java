/*
 * Robolectric tests for the prayer times screen, reached through the main screen's View All link
 * using MainScreenTest's helpers and coordinates. setUp prepares the app and stores the location,
 * then open drives the main screen to start this screen with the real intent. assertShows compares
 * the shown date, weekday and times with the calculator's times for a day offset. The alarm tests
 * read the shadow AlarmManager and the per-prayer preference. The receiver tests call
 * AlarmReceiver.onReceive directly and inspect notification 1 and its channel's sound.
 */
package com.leo.apps.leo.prayer.time.Activities;

import static com.leo.apps.leo.prayer.time.Activities.MainScreenTest.LAT;
import static com.leo.apps.leo.prayer.time.Activities.MainScreenTest.LON;
import static com.leo.apps.leo.prayer.time.Activities.MainScreenTest.animate;
import static com.leo.apps.leo.prayer.time.Activities.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.Utils.ClockAnimationView_newutils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import prayer.ui.PrayerItem;
import prayer.ui.PrayerPrefs;

/** The prayer times screen, its alarms, the azan notification and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimesScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    @Before
    public void setUp() {
        MainScreenTest.prepare(app);
        // The location is stored as latitude and longitude joined by "//", for example
        // "33.68//73.04".
        PrayerPrefs.putString("location", LAT + "//" + LON);
    }

    /** The main screen with the stored location, then the prayer times from its View All link. */
    private Activity open() {
        Activity main = Robolectric.buildActivity(MainActivity_newactivity.class).setup().get();
        main.findViewById(R.id.view_all_namaz).performClick();
        animate();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Builds the screen from the very intent the main screen started, so any extras it set
        // reach the new activity.
        Activity screen = Robolectric.buildActivity(Prayertime_newactivity.class, next).setup().get();
        animate();
        return screen;
    }

    /**
     * The offset is in days from now; Calendar.add rolls the month and year, so -1 on the 1st
     * gives the last day of the previous month.
     */
    private static Calendar day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return day;
    }

    /** The calculator's six listed times (the seventh, index 5, is skipped). */
    private static List<String> expected(int offset, int format) {
        ArrayList<String> times = MainScreenTest.times(day(offset), format);
        // Removing index 5 turns the calculator's seven times into the six rows the adapter holds,
        // as asserted below.
        times.remove(5);
        return times;
    }

    private static void assertShows(Activity screen, int offset, List<PrayerItem> list, int format) {
        animate();
        // The view with id address holds the date as "dd MMM yyyy", not a place.
        assertEquals(DateFormat.format("dd MMM yyyy", day(offset)).toString(), text(screen, R.id.address));
        assertEquals(DateFormat.format("EEEE", day(offset)).toString(), text(screen, R.id.dayName));
        List<String> shown = new ArrayList<>();
        for (PrayerItem item : list) {
            // Trimmed so padding around the time text cannot fail the comparison.
            shown.add(item.getTime().trim());
        }
        assertEquals(expected(offset, format), shown);
        RecyclerView lv = screen.findViewById(R.id.lv);
        assertEquals(6, lv.getAdapter().getItemCount());
        // Only the first row's view is checked against the list, which ties the visible rows to
        // the same data.
        TextView firstTime = lv.getChildAt(0).findViewById(R.id.time);
        assertEquals(shown.get(0), firstTime.getText().toString().trim());
    }

    @Test
    public void listsTheDayAndMovesToNextAndPreviousDay() {
        Activity screen = open();
        // The screen fills MainActivity_newactivity's static prayerTimes list, which is read here.
        assertShows(screen, 0, MainActivity_newactivity.prayerTimes, 0);
        screen.findViewById(R.id.next_ramzan_btn).performClick();
        assertShows(screen, 1, MainActivity_newactivity.prayerTimes, 0);
        // Two taps back from +1 land on -1, so each tap moves exactly one day.
        screen.findViewById(R.id.pre_ramzan_btn).performClick();
        screen.findViewById(R.id.pre_ramzan_btn).performClick();
        assertShows(screen, -1, MainActivity_newactivity.prayerTimes, 0);
    }

    @Test
    public void time12ListsTwelveHourTimes() {
        PrayerPrefs.putString("Dialog_ampm", "Time12");
        // Format 1 means twelve-hour times; in this mode the shown list is nextDayPrayerTimes.
        assertShows(open(), 0, MainActivity_newactivity.nextDayPrayerTimes, 1);
    }

    @Test
    public void alarmIconBooksAndCancelsAnExactAlarm() {
        Activity screen = open();
        ImageView icon = ((RecyclerView) screen.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.img);
        icon.performClick();
        // Row 0 is Fajr, stored under the key "FAJR". The alarm must fall within the next 24 hours
        // at Fajr's HH:mm, so it is today's or tomorrow's Fajr.
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(alarm.allowWhileIdle);
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() < 24 * 3600 * 1000L);
        assertEquals(MainActivity_newactivity.prayerTimes.get(0).getTime().trim(),
                new SimpleDateFormat("HH:mm").format(new Date(alarm.triggerAtTime)));
        // The stored values are exact strings: "True" when set and "false" when cleared, differing
        // in case.
        assertEquals("True", PrayerPrefs.getString("FAJR", ""));
        assertEquals(R.drawable.on_state, shadowOf(icon.getDrawable()).getCreatedFromResId());

        icon.performClick();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals("false", PrayerPrefs.getString("FAJR", ""));
        assertEquals(R.drawable.off_state, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** Fires the alarm as the system would, after the main screen has been shown. */
    private String receive(String prayer, boolean sound) {
        // Shows the main screen first and then sets the sound flag, which decides whether the
        // notification channel gets an azan sound.
        Robolectric.buildActivity(MainActivity_newactivity.class).setup();
        PrayerPrefs.putBoolean("sound", sound);
        new Prayertime_newactivity.AlarmReceiver().onReceive(app, new Intent()
                .putExtra("Namaz_type", prayer).putExtra("City_name", "Makkah")
                .putExtra("Namaz_time", "05:10"));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals(prayer + " at 05:10",
                posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // String.valueOf turns a missing sound into "null", which the muted test checks does not
        // contain "azan".
        return String.valueOf(manager.getNotificationChannel(posted.getChannelId()).getSound());
    }

    @Test
    public void fajrAlarmRebooksTomorrowAndPlaysFajrAzan() {
        assertEquals("android.resource://com.leo.AlIslamiah/raw/fajar_azan", receive("Fajr", true));
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // After Fajr fires, the next alarm is tomorrow's Fajr: the expected text is "yyyy-MM-dd "
        // followed by that day's first listed time.
        assertEquals(DateFormat.format("yyyy-MM-dd ", day(1)) + expected(1, 0).get(0),
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(alarm.triggerAtTime)));
        // getIdentifier returns 0 when no raw resource has that name, so this proves the azan file
        // is packaged.
        assertTrue(app.getResources().getIdentifier("fajar_azan", "raw", app.getPackageName()) != 0);
    }

    @Test
    public void ishaAlarmPlaysAzanAndAFajrAlarmAfterItTheFajrAzan() {
        assertEquals("android.resource://com.leo.AlIslamiah/raw/azan", receive("Isha", true));
        assertTrue(app.getResources().getIdentifier("azan", "raw", app.getPackageName()) != 0);
        // Firing Fajr after Isha checks that each prayer picks its own sound rather than keeping
        // the previous channel's.
        assertEquals("android.resource://com.leo.AlIslamiah/raw/fajar_azan", receive("Fajr", true));
    }

    @Test
    public void alarmRebooksAfterTheAppWasClosed() {
        // With the main screen's view cleared, the receiver must still book exactly one follow-up
        // alarm.
        MainActivity_newactivity.addressView = null;
        new Prayertime_newactivity.AlarmReceiver().onReceive(app, new Intent()
                .putExtra("Namaz_type", "Isha").putExtra("City_name", "Makkah")
                .putExtra("Namaz_time", "19:00"));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void mutedAlarmPlaysNoAzan() {
        assertFalse(receive("Fajr", false).contains("azan"));
    }

    @Test
    public void clockTurnsBackToAnEarlierTime() {
        ClockAnimationView_newutils clock = new ClockAnimationView_newutils(app);
        // Going from 10 to 9 o'clock must turn the hand back to 9 × 30° = 270°. The % 360 accepts
        // any number of whole extra turns in the stored angle.
        clock.setTime(10, 0);
        clock.setTime(9, 0);
        float hourHand = ReflectionHelpers.getField(clock.getDrawable(), "hourAngle");
        assertEquals(270f, hourHand % 360, 0.01f);
    }

    @Test
    public void shareSavesScreenshotAndOpensChooser() {
        Activity screen = open();
        screen.findViewById(R.id.share_namaz_time_btn).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shot = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A non-empty file at the shared Uri shows that the screenshot was actually written before
        // the chooser opened.
        assertTrue(new File(shot.getPath()).length() > 0);
    }
}
