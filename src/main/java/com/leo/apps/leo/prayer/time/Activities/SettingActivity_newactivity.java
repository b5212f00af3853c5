/*
 * Lists settings rows in a RecyclerView and acts on a tapped row by its position. Positions 0 to 3
 * open a dialog for the Asr method, the prayer time convention, the high-latitude adjustment or
 * the time format. Position 4 opens this app's store page, 5 and 6 open a web page, and 7 opens
 * the location screen. Back, by key or by the toolbar image, starts the main screen and finishes
 * this one.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.dialogs.AmPmDialog;
import app.dialogs.AsrDialog;
import app.dialogs.HighLatDialog;
import app.dialogs.PrayerTimeDialog;
import app.listeners.click.ItemClickListener;
import prayer.ui.SettingsAdapter;

import com.leo.AlIslamiah.R;

public class SettingActivity_newactivity extends AppCompatActivity implements ItemClickListener {

    /**
     * Labels in position order: index n names the row that onItemClick handles as position n, so
     * any reordering must be matched there.
     */
    public static String[] menuItems = new String[]{
            "Asr caculation- Juristic method", "Prayer Time Conventions","High Latitude Adjustment",
            "Time Format", "Rate Us", "Term of use", "Privacy Policy", "Update Location"};

    SettingsAdapter adapter;
    ImageView backButton;
    /**
     * The package name is appended to each of these prefixes in onItemClick to build this app's
     * store link.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    String marketUrl = "market://details?id=";


    /*
    * On back button click, it opens up the main activity*/
    @Override
    public void onBackPressed() {

        // Starts the main screen explicitly instead of returning through the back stack, then
        // finishes so this screen is not kept behind it.
        startActivity(new Intent(SettingActivity_newactivity.this, MainActivity_newactivity.class));
        finish();

    }

    /*
    * Sets up the list items, fills the recyclerview using adapter and listens for
    * item clicks*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.setting_rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SettingsAdapter(SettingActivity_newactivity.this);
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);

        //back press button
        backButton = (ImageView) findViewById(R.id.back_btn_setting);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingActivity_newactivity.this, MainActivity_newactivity.class);
                startActivity(intent);
                finish();

            }
        });

    }

    /*
    * It shows a dialog and asks for user settings*/
    @Override
    public void onItemClick(View view, int position) {

        // Stays null for positions 4 and up, which sends those rows to the link and location
        // branch below.
        Dialog dialog = null;

        if (position == 0) {

            dialog = new AsrDialog(SettingActivity_newactivity.this);
        } else if (position == 1) {
            dialog = new PrayerTimeDialog(SettingActivity_newactivity.this);
        } else if (position == 2) {
            dialog = new HighLatDialog(SettingActivity_newactivity.this);
        } else if (position == 3) {
            dialog = new AmPmDialog(SettingActivity_newactivity.this);
        }

        if (dialog != null) {
            dialog.show();
        } else {
            //open up respective URLs
            if (position == 4) {

                try {
                    // The market: scheme needs an app that handles it. If none is installed,
                    // startActivity throws ActivityNotFoundException and the web store address
                    // with the same package name opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl + getPackageName())));
                }

            } else if (position == 6) {
                // Positions 5 and 6 open the same web address.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://appblog.example/")));
            } else if (position == 5) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://appblog.example/")));
            }else if(position == 7) {

                //updating location
                startActivity(new Intent(SettingActivity_newactivity.this, Location.class));

            }


        }

    }
}
