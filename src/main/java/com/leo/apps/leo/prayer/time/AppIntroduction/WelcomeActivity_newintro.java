/*
 * First-run permission screen. onCreate shows the welcome layout and asks for fine and coarse
 * location at once, and the allow button repeats the same request. onRequestPermissionsResult
 * moves on to MainActivity_newactivity only when both permissions are granted.
 */
package com.leo.apps.leo.prayer.time.AppIntroduction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.Activities.MainActivity_newactivity;

/**
 * Asks for the location permissions. Once both are granted it opens the main screen; after a
 * denial it stays and its button asks again.
 */
public class WelcomeActivity_newintro extends AppCompatActivity {

    /**
     * The request code that onRequestPermissionsResult matches to recognise the answer to this
     * request.
     */
    private static final int LOCATION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);

        Button allowButton = (Button) findViewById(R.id.welcome_allow_btn);
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocationPermission();
            }
        });

        // Runs on every onCreate, so a recreated screen, for example after rotation, asks again.
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, LOCATION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The length check guards the two index reads, and both grants are required: granting only
        // coarse location leaves the user on this screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was cancelled; it counts as a denial.
        if (requestCode == LOCATION_REQUEST && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, MainActivity_newactivity.class));
            // Finishing removes this screen from the back stack, so pressing back on the main
            // screen does not return here.
            finish();
        }
    }
}
