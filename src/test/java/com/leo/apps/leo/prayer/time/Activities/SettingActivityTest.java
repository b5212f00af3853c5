/*
 * Robolectric tests for the settings list, driven by tapping its RecyclerView rows. Choosing a
 * radio button in a row's dialog must store that value in PrayerPrefs and close the dialog. The
 * main screen's static prayer lists, built earlier in the same test, are then read again to see
 * each choice take effect. The other rows open pages in the browser or the location screen.
 */
package com.leo.apps.leo.prayer.time.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.leo.AlIslamiah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import prayer.ui.PrayerPrefs;

/** The settings rows, their dialogs and pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void freshPrefs() {
        // Clears PrayerPrefs' static prefs field so nothing from an earlier test's preferences
        // carries over.
        ReflectionHelpers.setStaticField(PrayerPrefs.class, "prefs", null);
    }

    private static void tapRow(SettingActivity_newactivity a, int position) {
        // Lets 50 ms of main-looper time pass so the rows are bound;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = a.findViewById(R.id.setting_rv);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the row, picks the radio button, and checks that the dialog stored it and closed. */
    private static void choose(SettingActivity_newactivity a, int row, int button, String key, String value) {
        tapRow(a, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertEquals(value, PrayerPrefs.getString(key, ""));
        assertFalse(dialog.isShowing());
    }

    private static String time(int index) {
        return MainActivity_newactivity.prayerTimes.get(index).getTime().trim();
    }

    @Test
    public void dialogsStoreTheChoiceAndTheMainScreenFollows() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = app.getSystemService(LocationManager.class);
        // Sets the state the main screen starts from: no location provider enabled, the Play
        // services package present and a stored location.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        PrayerPrefs.initPrefs(app);
        PrayerPrefs.putString("location", "33.68//73.04");
        // Frames wait for the clock, so the main screen's endless animations cannot keep idle() busy.
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(MainActivity_newactivity.class).setup();
        // Index 3 is Asr, read under the default method before any dialog is used.
        String shafiiAsr = time(3);

        SettingActivity_newactivity a = Robolectric.buildActivity(SettingActivity_newactivity.class).setup().get();
        choose(a, 0, R.id.btn1, "Dialog_Asr", "Hanafi");
        // Comparing strings works here because the times are zero-padded 24-hour "HH:mm", so for
        // example "16:05" sorts after "15:20"; Hanafi Asr must be later.
        assertTrue(time(3) + " after " + shafiiAsr, time(3).compareTo(shafiiAsr) > 0);

        choose(a, 1, R.id.Karachi, "prayer_time", "Karachi");
        String karachiIsha = time(5);
        choose(a, 1, R.id.MWL, "prayer_time", "MWL");
        // Index 5 is Isha; under MWL it must come earlier than under Karachi.
        assertTrue(time(5) + " before " + karachiIsha, time(5).compareTo(karachiIsha) < 0);

        choose(a, 2, R.id.none, "Dialog__Hight_lat", "None");
        choose(a, 3, R.id.btn12, "Dialog_ampm", "Time12");
        // After Time12, the next day's first time ends in "am".
        assertTrue(MainActivity_newactivity.nextDayPrayerTimes.get(0).getTime().endsWith("am"));
    }

    @Test
    public void pageRowsOpenTheBrowserAndLocationRowOpensLocation() {
        SettingActivity_newactivity a = Robolectric.buildActivity(SettingActivity_newactivity.class).setup().get();
        String[] pages = {"market://details?id=com.leo.AlIslamiah", "https://appblog.example/",
                "https://appblog.example/"};
        // Rows 4 to 6 each send an ACTION_VIEW for the matching entry in pages.
        for (int row = 4; row <= 6; row++) {
            tapRow(a, row);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[row - 4], intent.getDataString());
        }
        // Row 7 opens the Location activity directly.
        tapRow(a, 7);
        assertEquals(Location.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
