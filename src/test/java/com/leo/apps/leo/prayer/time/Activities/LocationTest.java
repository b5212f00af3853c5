/*
 * Exercises the Location activity with a geocoder shadow that always answers Islamabad, Pakistan,
 * and a shadow LocationManager whose last known fix each test sets. Each test starts with cleared
 * PrayerPrefs and with the com.google.android.gms package registered as installed. The screen
 * fills its fields from a polling thread, so awaitLatitude alternates sleeping and draining the
 * main looper until the latitude view has text. The tests cover storing a confirmed fix, the
 * polling thread stopping at destroy, and polling that resumes after a return from location
 * settings.
 */
package com.leo.apps.leo.prayer.time.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import prayer.ui.PrayerPrefs;

/** Location shows the fix and its place, stores it, and prompts when location is off. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.IslamabadGeocoder.class)
public class LocationTest {

    /** The geocoder finds Islamabad for any point. */
    @Implements(Geocoder.class)
    public static class IslamabadGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setLocality("Islamabad");
            address.setCountryName("Pakistan");
            return Collections.singletonList(address);
        }
    }

    private Application app;
    private LocationManager lm;

    @Before
    public void setUp() {
        // Clears the static prefs instance left by an earlier test, so stored values such as
        // location do not carry over.
        ReflectionHelpers.setStaticField(PrayerPrefs.class, "prefs", null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Registers a package under the Play services name, so code that checks for that package
        // finds it installed.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        lm = app.getSystemService(LocationManager.class);
    }

    private void fixAt(double lat, double lon) {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // GPS is enabled as well, so the fix comes from an enabled provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the main looper until the polling thread has shown a fix. */
    private static TextView awaitLatitude(Location a) throws InterruptedException {
        TextView lat = a.findViewById(R.id.latitude_text);
        // Runs up to 200 rounds of 50 ms, about 10 s, then returns the view even if it is still
        // empty, and the caller's assertion fails.
        for (int i = 0; i < 200 && lat.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return lat;
    }

    @Test
    public void showsTheFixAndPlaceAndConfirmStoresIt() throws Exception {
        fixAt(33.68, 73.04);
        Location a = Robolectric.buildActivity(Location.class).setup().get();
        a.findViewById(R.id.start_updates_button).performClick();

        assertEquals("33.68", awaitLatitude(a).getText().toString());
        assertEquals("73.04", ((TextView) a.findViewById(R.id.longitude_text)).getText().toString());
        assertEquals("Islamabad Pakistan", ((TextView) a.findViewById(R.id.last_update_time_text)).getText().toString());
        // The progress view is hidden once the fix has been shown.
        assertEquals(View.GONE, a.findViewById(R.id.pb).getVisibility());

        a.findViewById(R.id.confirm).performClick();
        // The stored form is the latitude and longitude joined by //.
        assertEquals("33.68//73.04", PrayerPrefs.getString("location", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void pollingWithoutAFixEndsWithTheScreen() throws Exception {
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<Location> controller = Robolectric.buildActivity(Location.class).setup();
        // The snapshot is taken before the tap, so only polling threads started by the tap are
        // checked.
        Set<Thread> before = MainScreenTest.threadsOf(Location.class);
        controller.get().findViewById(R.id.start_updates_button).performClick();
        MainScreenTest.assertPollingEndsAtDestroy(controller, before);
    }

    @Test
    public void locationOffPromptsForSettingsAndPollsOnReturn() throws Exception {
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<Location> controller = Robolectric.buildActivity(Location.class).setup();
        Location a = controller.get();
        a.findViewById(R.id.start_updates_button).performClick();

        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // Back from the settings with location on: the screen polls for the fix by itself.
        fixAt(40.71, -74.01);
        // Pausing and resuming stands in for the return from settings. With GPS now on, the screen
        // starts polling again on resume.
        controller.pause().resume();
        assertEquals("40.71", awaitLatitude(a).getText().toString());
    }
}
