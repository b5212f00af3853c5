package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Google Play services' availability check, which is not served from Maven Central.
 * It reports success (0) only where the Google Play services package is installed on the device,
 * else 1 (service missing); its error dialog is a plain dialog saying the services are missing.
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /**
     * Returns 0 when the package "com.google.android.gms" is installed, else 1.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            // Any installed version counts as success here; the library can also report update
            // required (2) or disabled (3).
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /**
     * A dialog telling the user that Google Play services are missing, with an OK button that
     * closes it.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("This app needs Google Play services, which are missing from this device.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
