/*
 * Checks LocationHelper against Robolectric's shadow LocationManager, and checks the Location
 * screen's prompt when both providers are off. manager grants both location permissions, sets the
 * two providers' enabled state and returns the application's manager. Tests must call it before
 * building a helper or activity that reads that manager.
 */
package com.leo.apps.leo.prayer.time.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.leo.AlIslamiah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prayer.core.base.common.util.LocationHelper;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    static LocationManager manager(boolean gps, boolean network) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
        return lm;
    }

    @Test
    public void givesTheLastKnownFixOrZero() {
        LocationManager lm = manager(true, true);
        Application app = RuntimeEnvironment.getApplication();
        // No last known fix has been set yet, so getLatitude gives 0.0; a delta of 0 demands
        // exactly zero.
        assertEquals(0.0, new LocationHelper(app).getLatitude(), 0);

        android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(24.86);
        fix.setLongitude(67.01);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // Built after setLastKnownLocation so that it sees the network fix; the GPS provider has
        // none.
        LocationHelper helper = new LocationHelper(app);
        assertTrue(helper.isEnabled());
        assertEquals(24.86, helper.getLatitude(), 1e-9);
        assertEquals(67.01, helper.getLongitude(), 1e-9);
    }

    @Test
    public void locationOffPromptsForSettings() {
        manager(false, false);
        // The flag is static, so it is reset first in case another test left it true. The
        // assertion after the tap shows that the prompt alone does not set it.
        MainActivity_newactivity.refreshPending = false;
        Location activity = Robolectric.buildActivity(Location.class).setup().get();
        activity.findViewById(R.id.start_updates_button).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(MainActivity_newactivity.refreshPending);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted to the main looper; only after that is the flag
        // set and the settings activity started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity_newactivity.refreshPending);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
