/*
 * Runs the main screen under Robolectric with a geocoder shadow that places every point in Makkah,
 * or finds nothing when MakkahGeocoder.nothing is set. prepare resets shared state before each
 * test. openWithFix waits for the screen's polling to publish the GPS fix into the activity's
 * static latitude, and times recomputes the expected prayer times so the next-prayer text can be
 * checked. LocationTest also uses threadsOf and assertPollingEndsAtDestroy to confirm that polling
 * threads die with their screen. The tile tests read the intents that the shadow activity
 * recorded.
 */
package com.leo.apps.leo.prayer.time.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.leo.AlIslamiah.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.leo.apps.leo.prayer.time.AllahNames.AllahName_Activity_new;
import com.leo.apps.leo.prayer.time.AllahNames.Tasbeeh_new;
import com.leo.apps.leo.prayer.time.HijriCalender.MainActivity;
import com.leo.apps.leo.prayer.time.Quran_activities_new.MainActivity_quran_newclass;
import com.leo.apps.leo.prayer.time.RamzanCalender.RamzanCalender_Activity;
import com.leo.apps.leo.prayer.time.sixkalimah.KalmaActivity_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import prayer.ui.PrayerPrefs;
import praytimes.calculation.PrayerTimeCalculator;

/** The main screen with a location, and its tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.MakkahGeocoder.class)
public class MainScreenTest {

    /**
     * Makkah coordinates used for both the fake fix and the expected times.
     */
    static final double LAT = 21.4225, LON = 39.8262;

    /** Every place is in Makkah, unless the geocoder finds nothing. */
    @Implements(Geocoder.class)
    public static class MakkahGeocoder {
        /**
         * Static so that the test and the shadow share it. setUp resets it because a test that
         * sets it would otherwise leak into later tests.
         */
        static boolean nothing;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            if (nothing) {
                // Returns null rather than an empty list; fixWithNoPlaceFoundStillShowsTheTimes
                // checks that this case still shows times.
                return null;
            }
            Address address = new Address(Locale.ENGLISH);
            address.setLocality("Makkah");
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private LocationManager lm;

    @Before
    public void setUp() {
        lm = prepare(app);
        MakkahGeocoder.nothing = false;
    }

    /**
     * Fresh prefs and statics, Play services installed, location permission held, GPS off. The
     * screens' endless view animations would keep an unpaused choreographer busy for ever, so
     * frames come only when a test moves the clock. The image loader is a singleton bound to
     * the first test's application: it starts afresh.
     */
    static LocationManager prepare(Application app) {
        ShadowChoreographer.setPaused(true);
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        // Clears the static prefs field before initPrefs, so no instance from an earlier test
        // survives.
        ReflectionHelpers.setStaticField(PrayerPrefs.class, "prefs", null);
        PrayerPrefs.initPrefs(app);
        // These statics persist across tests in one JVM, and openWithFix relies on latitude
        // starting at 0 to detect the new fix.
        MainActivity_newactivity.latitude = MainActivity_newactivity.longitude = 0;
        MainActivity_newactivity.dayOffset = 0;
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are off, so no fix arrives unless a test turns GPS on.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        return lm;
    }

    /** Runs 640 ms of frames, enough for the 500 ms tile animations. */
    static void animate() {
        // 40 frames of 16 ms each make the 640 ms.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * For example, "05:07" gives 307, and trim allows surrounding spaces. A 12-hour string with am
     * or pm fails to parse, so only format-0 output is passed here.
     */
    static int minutes(String hhmm) {
        String[] hm = hhmm.trim().split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    /** The calculator's seven 24-hour times with the app's default settings. */
    static ArrayList<String> times(Calendar day, int format) {
        PrayerTimeCalculator calculator = new PrayerTimeCalculator();
        calculator.setTimeFormat(format);
        // Method 4 puts Maghrib at sunset plus 0 minutes and Isha 90 minutes later; high-latitude
        // method 3 scales night portions by angle/60.
        calculator.setCalcMethod(4);
        calculator.setHighLatsMethod(3);
        calculator.setAsrJuristic(0);
        calculator.setOffsets(new int[7]);
        // The zone offset in hours comes from the calendar's own time zone at that instant,
        // daylight saving included: 10800000 ms gives 3.0.
        return calculator.getTimes(day, LAT, LON,
                day.getTimeZone().getOffset(day.getTimeInMillis()) / 3600000.0);
    }

    /** Opens the main screen with a GPS fix and waits for its polling to publish it. */
    private Activity openWithFix() throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Activity main = Robolectric.buildActivity(MainActivity_newactivity.class).setup().get();
        // Runs up to 300 rounds of 10 ms, about 3 s, and stops as soon as the activity's static
        // latitude is no longer 0.
        for (int i = 0; i < 300 && MainActivity_newactivity.latitude == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    @Test
    public void fixShowsPlaceDatesNextPrayerAndIsRestored() throws Exception {
        // The test then expects the Hijri date one day after today, which matches this stored
        // value.
        PrayerPrefs.putString("days", "1");
        Activity main = openWithFix();
        Calendar now = Calendar.getInstance();
        assertEquals(LAT + "//" + LON, PrayerPrefs.getString("location", ""));
        // The place is followed by a tab character.
        assertEquals("Makkah\t", text(main, R.id.address_tv));
        assertEquals(DateFormat.format("EEEE dd MMM yyyy", now), text(main, R.id.Geocoder_tv));
        UmmalquraCalendar hijri = new UmmalquraCalendar();
        hijri.add(Calendar.DATE, 1);
        assertEquals(hijri.get(Calendar.DATE) + " " + hijri.getDisplayName(Calendar.MONTH,
                Calendar.LONG, Locale.ENGLISH) + " " + hijri.get(Calendar.YEAR),
                text(main, R.id.hijriDates));
        // The image loader's background: its pinned id names the drawable.
        assertEquals("main_background", main.getResources().getResourceEntryName(2131231026));

        // The first of Fajr, Dhuhr, Asr, Maghrib, Isha still ahead, else Fajr.
        ArrayList<String> times = times(now, 0);
        String[] names = {"Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"};
        // Index 4 is the sunset entry. For method 4 it equals Maghrib, because Maghrib is sunset
        // plus 0 minutes.
        int[] index = {0, 2, 3, 4, 6};
        int next = 0, minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Scanning down from Isha, the last assignment wins, so next is the earliest prayer still
        // ahead. At 14:00, Isha, Maghrib and Asr each set next in turn and Dhuhr and Fajr do not,
        // so next ends as Asr; if nothing is ahead, next stays at Fajr.
        for (int i = 4; i >= 0; i--) {
            if (minute < minutes(times.get(index[i]))) {
                next = i;
            }
        }
        assertEquals(names[next], text(main, R.id.namazName));
        // The view's text is trimmed because the screen may pad the time.
        assertEquals(times.get(index[next]), text(main, R.id.time_tv).trim());

        assertEquals("MUTE", text(main, R.id.mute_tv));
        // One tap flips the label to "UN MUTE" and stores sound as false.
        main.findViewById(R.id.sound).performClick();
        assertEquals("UN MUTE", text(main, R.id.mute_tv));
        assertFalse(PrayerPrefs.getBoolean("sound", true));

        // Next start without a fix: the stored location and sound setting come back.
        MainActivity_newactivity.latitude = 0;
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main = Robolectric.buildActivity(MainActivity_newactivity.class).setup().get();
        assertEquals(LAT, MainActivity_newactivity.latitude, 1e-9);
        assertEquals("Makkah\t", text(main, R.id.address_tv));
        assertEquals("UN MUTE", text(main, R.id.mute_tv));
        main.findViewById(R.id.sound).performClick();
        assertEquals("MUTE", text(main, R.id.mute_tv));
        assertTrue(PrayerPrefs.getBoolean("sound", false));
    }

    @Test
    public void fixWithNoPlaceFoundStillShowsTheTimes() throws Exception {
        MakkahGeocoder.nothing = true;
        Activity main = openWithFix();
        assertEquals(LAT + "//" + LON, PrayerPrefs.getString("location", ""));
        assertFalse(text(main, R.id.time_tv).isEmpty());
    }

    @Test
    public void pollingWithoutAFixEndsWithTheScreen() throws Exception {
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Set<Thread> before = threadsOf(MainActivity_newactivity.class);
        assertPollingEndsAtDestroy(Robolectric.buildActivity(MainActivity_newactivity.class).setup(), before);
    }

    /** Threads now running code of the activity's inner classes, such as its polling loop. */
    static Set<Thread> threadsOf(Class<?> activity) {
        Set<Thread> threads = new HashSet<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // Matches frames of nested and anonymous classes, whose names begin with the
                // activity name and $, so frames of the activity class itself do not count. A
                // thread with many matching frames is still added once.
                if (frame.getClassName().startsWith(activity.getName() + "$")) {
                    threads.add(thread.getKey());
                }
            }
        }
        return threads;
    }

    /** The polling loops that the screen started after before was taken end when it is destroyed. */
    static void assertPollingEndsAtDestroy(ActivityController<?> screen, Set<Thread> before) throws Exception {
        // Gives the polling thread 300 ms to start before looking for it.
        Thread.sleep(300);
        Set<Thread> loops = threadsOf(screen.get().getClass());
        loops.removeAll(before);
        // Fails if no new polling thread appeared, so the test cannot pass without any loop to
        // stop.
        assertFalse(loops.isEmpty());
        screen.pause().stop().destroy();
        for (Thread loop : loops) {
            // Waits up to 4 s per thread for it to see the destroyed screen and return.
            loop.join(4000);
            assertFalse(loop.isAlive());
        }
    }

    @Test
    public void halalTileWithoutAMapsAppDoesNothing() {
        // Makes startActivity throw for intents that no installed activity resolves, as on a
        // device without the maps app. The tile must then start nothing.
        shadowOf(app).checkActivities(true);
        Activity main = Robolectric.buildActivity(MainActivity_newactivity.class).setup().get();
        main.findViewById(R.id.halal).performClick();
        // Frames run first because the started intent is read only after the tile animations have
        // played.
        animate();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tilesOpenTheirScreens() {
        Activity main = Robolectric.buildActivity(MainActivity_newactivity.class).setup().get();
        Object[][] tiles = {{R.id.prayertime_btn, Prayertime_newactivity.class},
                {R.id.view_all_namaz, Prayertime_newactivity.class},
                {R.id.dua_btn, Dua_newactivity.class}, {R.id.qibla_btn, QiblaActivity_newactivity.class},
                {R.id.quran_btn, MainActivity_quran_newclass.class},
                {R.id.Allahnames_btn, AllahName_Activity_new.class},
                {R.id.M_name, RamzanCalender_Activity.class}, {R.id.tasbeeh, Tasbeeh_new.class},
                {R.id.kalma, KalmaActivity_main.class}, {R.id.hijriCalender, MainActivity.class},
                {R.id.mosque_btn, "geo:0,0?q=mosque"}, {R.id.halal, "geo:0,0?q=halal restaurants"},
                {R.id.share_btn, "https://play.google.com/store/apps/details?id=com.leo.AlIslamiah"}};
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            animate();
            // getNextStartedActivity removes the intent it returns, so each tile's check sees only
            // its own intent.
            Intent next = shadowOf(main).getNextStartedActivity();
            // Screen tiles are matched by class, map tiles by ACTION_VIEW with the geo query and
            // the maps package, and the share tile by ACTION_SEND text ending in the store link.
            if (tile[1] instanceof Class) {
                assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            } else if (Intent.ACTION_VIEW.equals(next.getAction())) {
                assertEquals(tile[1], next.getData().toString());
                assertEquals("com.google.android.apps.maps", next.getPackage());
            } else {
                assertEquals(Intent.ACTION_SEND, next.getAction());
                assertTrue(next.getStringExtra(Intent.EXTRA_TEXT).endsWith((String) tile[1]));
            }
        }
        main.findViewById(R.id.setting_btn).performClick();
        assertEquals(SettingActivity_newactivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Settings is the one tile after which the test expects the main screen to be finishing.
        assertTrue(main.isFinishing());
    }
}
