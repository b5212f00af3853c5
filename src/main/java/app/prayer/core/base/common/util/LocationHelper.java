/*
 * Gives the app a latitude and longitude through Android's LocationManager. The constructor seeds
 * both from a provider's last known position and registers this object for one update from each
 * enabled provider. onLocationChanged, called then or later on the main looper, overwrites both
 * fields. Callers read the getters, check isEnabled, call requestEnable to send the user to the
 * system settings, and call stopUsingLocation to cancel updates still pending.
 */
package app.prayer.core.base.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.leo.apps.leo.prayer.time.Activities.MainActivity_newactivity;

/**
 * Reads the last known fix of the GPS or network provider when built, and asks each enabled
 * provider for one fresh fix so that a later helper finds one. Latitude and longitude stay 0.0
 * while there is no fix.
 */
public class LocationHelper implements LocationListener {
    private final Context context;
    private final LocationManager locationManager;
    private double latitude;
    private double longitude;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both LocationManager calls need a location permission. A SecurityException leaves the
        // loop at once, skipping any provider not yet handled.
        try {
            // GPS is tried before network, so when both have a cached position the check below
            // keeps the GPS one.
            String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                // Requested before the cached position is read. The fresh reading arrives later
                // through the main looper and replaces whatever the cached one set.
                locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                Location fix = locationManager.getLastKnownLocation(provider);
                // The check only lets a cached position in while latitude is still 0.0. With GPS
                // latitude 24.8 already stored, the network position is skipped.
                if (fix != null && latitude == 0.0) {
                    onLocationChanged(fix);
                }
            }
        } catch (SecurityException e) {
            // no location permission: no fix
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** True when the GPS or the network provider is switched on. */
    public boolean isEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Reports only whether a provider is on. It says nothing about whether a reading has arrived,
     * so the coordinates may still be 0.0.
     */
    public boolean isLocationAvailable() {
        return isEnabled();
    }

    /**
     * Offers to open the location settings. Choosing Settings sets
     * MainActivity_newactivity.refreshPending, so the returning screen's onResume polls again.
     */
    public void requestEnable() {
        new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Turn on location to get prayer times for your place. Open the settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before leaving, so the flag is already true when the user comes back
                        // from the settings screen.
                        MainActivity_newactivity.refreshPending = true;
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Behaves exactly like requestEnable.
     */
    public void showSettingsAlert() {
        requestEnable();
    }

    /** Drops the pending fix requests. */
    public void stopUsingLocation() {
        // Cancels the single updates still pending; the last coordinates stay readable afterwards.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Both fields are overwritten together from one Location, whether it came from the
        // constructor or from a provider callback.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * The remaining LocationListener callbacks are required by the interface and need no action
     * here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
