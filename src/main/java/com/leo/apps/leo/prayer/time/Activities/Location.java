/*
 * Lets the user fetch the device's current coordinates, see them with a geocoded place name, and
 * confirm them into PrayerPrefs. A latitude of exactly 0.0 means "no fix yet" throughout:
 * requestLocation, each tick of startLocationLoop and the confirm button all branch on it.
 * Coordinates come from LocationHelper, which is recreated on each attempt. A background thread
 * retries every 3 s until a fix arrives, and then showLocation fills the text views. onResume
 * checks Google Play services and restarts the loop when MainActivity_newactivity.refreshPending
 * is set, clearing that flag.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;
import app.prayer.core.base.common.util.LocationHelper;
import prayer.ui.PrayerPrefs;

import com.leo.AlIslamiah.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Location extends AppCompatActivity {
    LocationHelper locationHelper;
    ProgressBar progressBar;
    /**
     * 0.0 means no fix yet. Every branch in this class tests latitude only, never longitude.
     */
    double latitude = 0.0;
    double longitude;
    Button startUpdatesButton;
    Button confirmButton;
    private TextView latitudeText;
    private TextView longitudeText;
    private TextView lastUpdateText;
    /**
     * Cleared by a tick that finds a fix, by requestLocation when a fix already exists, and by
     * onDestroy. The polling thread checks it before each post.
     */
    boolean keepUpdating = true;
    Handler handler = new Handler();

    /**
     * The context must be an Activity, because it is cast to show the error dialog. A result of 0
     * is ConnectionResult.SUCCESS; anything else shows the dialog and returns false.
     */
    public static boolean checkPlayServices(Context context) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (result != 0) {
            GoogleApiAvailability.getInstance().getErrorDialog((Activity) context, result, 2).show();
            return false;
        }
        return true;
    }

    public void showLocation(double lat, double lon) {
        try {
            // The coordinates are written before geocoding, so they appear even if the lookup
            // throws or finds nothing.
            this.latitudeText.setText(lat + "");
            this.longitudeText.setText(lon + "");
            Geocoder gcd = new Geocoder(this, Locale.getDefault());
            // Asks for at most one address. getFromLocation blocks until its lookup returns, and
            // it runs on the main thread here because callers are the handler post or a click.
            List<Address> addresses = gcd.getFromLocation(lat, lon, 1);
            // The geocoder may find no address for the given point
            if (addresses != null && !addresses.isEmpty()) {
                String locality = addresses.get(0).getLocality();
                addresses.get(0).getAdminArea();
                String countryName = addresses.get(0).getCountryName();
                this.lastUpdateText.setText(locality + " " + countryName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls every 3 s from a background thread. Each poll is posted to handler, which is bound to
     * the main looper because it was created during activity construction, so views are touched
     * only on the main thread. The loop ends once a tick with a non-zero latitude sets
     * keepUpdating to false, or when the screen is destroyed.
     */
    public void startLocationLoop() {
        new Thread(new Runnable() {
            public void run() {
                while (Location.this.keepUpdating) {
                    Location.this.handler.post(new Runnable() {
                        public void run() {
                            // Still no fix: read again from a fresh helper and return. A value
                            // read in this branch is displayed only on the next tick, 3 s later.
                            if (Location.this.latitude == 0.0d) {
                                Location.this.progressBar.setVisibility(View.VISIBLE);
                                Location.this.locationHelper = new LocationHelper(Location.this);
                                Location.this.latitude = Location.this.locationHelper.getLatitude();
                                Location.this.longitude = Location.this.locationHelper.getLongitude();
                                Toast.makeText(Location.this.getApplicationContext(), "Please wait", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Location.this.showLocation(Location.this.latitude, Location.this.longitude);
                            Location.this.progressBar.setVisibility(View.GONE);
                            Location.this.keepUpdating = false;
                        }
                    });
                    try {
                        // 3000 ms between posts. An interrupt is only logged, and the loop
                        // continues while keepUpdating holds.
                        Thread.sleep(1000 * 3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Looks up the progress bar again, then takes one of three paths. If location services are
     * off, it shows the settings alert. With no fix yet, it shows progress, starts polling and
     * also reads once directly. With a fix already held, it shows it at once and stops polling.
     */
    public void requestLocation() {
        this.progressBar = (ProgressBar) findViewById(R.id.pb);
        this.locationHelper = new LocationHelper(this);
        if (!this.locationHelper.isLocationAvailable()) {
            this.locationHelper.showSettingsAlert();
        } else if (this.latitude == 0.0d) {
            this.progressBar.setVisibility(View.VISIBLE);
            // The loop's first post runs on the main thread only after this method returns, so it
            // already sees the latitude read just below.
            startLocationLoop();
            this.locationHelper = new LocationHelper(this);
            this.latitude = this.locationHelper.getLatitude();
            this.longitude = this.locationHelper.getLongitude();
        } else {
            showLocation(this.latitude, this.longitude);
            this.progressBar.setVisibility(View.GONE);
            this.keepUpdating = false;
        }

    }

    public void onBackPressed() {

        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        this.progressBar = (ProgressBar) findViewById(R.id.pb);
        this.startUpdatesButton = (Button) findViewById(R.id.start_updates_button);
        this.confirmButton = (Button) findViewById(R.id.confirm);
        this.latitudeText = (TextView) findViewById(R.id.latitude_text);
        this.longitudeText = (TextView) findViewById(R.id.longitude_text);
        this.lastUpdateText = (TextView) findViewById(R.id.last_update_time_text);

        this.startUpdatesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Location.this.requestLocation();
            }
        });

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Saves only a real fix, as the text "lat//lon"; for example 24.86 and 67.01 give
                // "24.86//67.01". With no fix, the screen closes without writing anything.
                if (Location.this.latitude != 0.0d) {
                    PrayerPrefs.initPrefs(Location.this.getApplicationContext());
                    PrayerPrefs.putString("location", Location.this.latitude + "//" + Location.this.longitude);

                }
                // locationHelper is null if Start updates was never tapped and no loop tick has
                // run.
                if (Location.this.locationHelper != null) {
                    Location.this.locationHelper.stopUsingLocation();
                }
                Location.this.finish();
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling thread once its current sleep finishes.
        this.keepUpdating = false;
    }

    protected void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (!checkPlayServices(this)) {
            Toast.makeText(this, "Google service are not avalible on this device", Toast.LENGTH_SHORT).show();
        } else if (MainActivity_newactivity.refreshPending) {
            MainActivity_newactivity.refreshPending = false;
            startLocationLoop();
        }
    }

    protected void onStop() {
        super.onStop();
    }
}
