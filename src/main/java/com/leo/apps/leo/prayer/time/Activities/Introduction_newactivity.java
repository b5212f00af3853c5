/*
 * Runs the consent step of onboarding: the user must tick an agreement box before the Get Started
 * button works. Each change to the box is saved to PrefsStore under FIRSTIME. Tapping either link
 * text opens a web page in the browser. Get Started goes to the main screen when location
 * permission is already held, or to the welcome flow otherwise. It then finishes this screen.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.AppIntroduction.PrefsStore;
import com.leo.apps.leo.prayer.time.AppIntroduction.WelcomeActivity_newintro;

public class Introduction_newactivity extends AppCompatActivity {
    private CheckBox agreementCheckBox;
    private TextView termOfUseText;
    private TextView privacyPolicyText;
    private Button getStartedButton;

    /**
     * Requires both fine and coarse location to be granted. Below API 23, permissions are granted
     * at install time, so it returns true without checking.
     */
    public boolean hasLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction);
        agreementCheckBox = (CheckBox) findViewById(R.id.agreementCheckBox);
        termOfUseText = (TextView) findViewById(R.id.termofuse);
        privacyPolicyText = (TextView) findViewById(R.id.privacyPolicy);
        termOfUseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the address to whatever app handles ACTION_VIEW for web links.
                // startActivity throws ActivityNotFoundException if no such app is installed.
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/"));
                Introduction_newactivity.this.startActivity(launchBrowser);

            }
        });
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/"));
                Introduction_newactivity.this.startActivity(launchBrowser);
            }
        });
        this.getStartedButton = (Button) findViewById(R.id.getStarted);

        // The button starts dimmed and disabled. The checkbox listener below is the only code that
        // enables it.
        this.getStartedButton.setAlpha(0.5f);
        this.getStartedButton.setEnabled(false);
        this.agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                float alpha = 1.0f;
                boolean enabled = true;
                if (isChecked) {
                    // Unchecking writes false again, so the stored flag matches the box's last
                    // change.
                    new PrefsStore(Introduction_newactivity.this).saveFlag("FIRSTIME", true);
                } else {
                    new PrefsStore(Introduction_newactivity.this).saveFlag("FIRSTIME", false);
                    alpha = 0.5f;
                    enabled = false;
                }
                Introduction_newactivity.this.getStartedButton.setAlpha(alpha);
                Introduction_newactivity.this.getStartedButton.setEnabled(enabled);
            }
        });
        this.getStartedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent next;
                // Checked at tap time, not at creation, so a permission granted in the meantime
                // sends the user straight to the main screen.
                if (Introduction_newactivity.this.hasLocationPermission()) {
                    next = new Intent(Introduction_newactivity.this, MainActivity_newactivity.class);
                } else {
                    next = new Intent(Introduction_newactivity.this, WelcomeActivity_newintro.class);
                }
                Introduction_newactivity.this.startActivity(next);
                // Removes this screen from the back stack so back cannot return to the agreement.
                Introduction_newactivity.this.finish();
            }
        });
    }
}
