/*
 * Shows a Qibla compass. The Qibla bearing is computed once from the coordinates held statically
 * by the main screen, printed as whole degrees and set as the needle's rotation. Orientation
 * sensor readings then drive rotate animations of both the compass dial and the needle. The two
 * angle fields carry the last animated end angle, so each animation starts where the previous one
 * stopped. The listener is registered in onCreate and onResume and removed in onPause. A banner
 * and an interstitial are loaded at start. Without an orientation sensor, a button leads to the
 * map screen instead.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.leo.AlIslamiah.R;

import app.qibla.Coordinate;
import app.qibla.QiblaHelper;
import prayer.ui.PrayerPrefs;

public class QiblaActivity_newactivity extends AppCompatActivity implements SensorEventListener {


    Sensor sensor;
    SensorManager sensorManager;
    ImageView backButton,mapButton, compassImage, needleImage;
    RelativeLayout mainLayout, helpAdLayout;
    TextView angleText;
    Button supportButton;
    /**
     * Each holds the end angle, in degrees, of the last rotation applied to its image. needleAngle
     * starts as the Qibla bearing and is then overwritten by every sensor reading.
     */
    private float needleAngle = 0,compassAngle=0;
    InterstitialAd interstitialAd;
    /**
     * Adds a banner to the adMobView_help container and prepares the interstitial used by
     * onBackPressed. Any exception is swallowed, for example when the container is not a
     * RelativeLayout. A failure before the interstitial is created leaves interstitialAd null,
     * which is why onBackPressed checks for null.
     */
    public void setupAds() {
        try {
            String id = getString(R.string.banner_id1);
            View layout = findViewById(R.id.adMobView_help);
            AdView adMobView = new AdView(getApplicationContext());
            adMobView.setAdSize(AdSize.WIDE_SKYSCRAPER);
            adMobView.setAdUnitId(id);
            ((RelativeLayout) layout).addView(adMobView);

            AdRequest request = new AdRequest.Builder().build();
            adMobView.loadAd(request);

            //loading interstitialAd
            interstitialAd = new InterstitialAd(this);
            String inter_id = getString(R.string.intersitial_id2);

            interstitialAd.setAdUnitId(inter_id);
            requestInterstitial();


            // The help layout that holds the banner becomes visible only when an ad arrives.
            // helpAdLayout is assigned later in onCreate; the callback reads the field when the ad
            // loads, not when the listener is set.
            adMobView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    helpAdLayout.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // ad setup failures are ignored
        }


    }

    /**
     * Only prints the reported accuracy level to standard output. Any other value passes through
     * the switch with no output.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

        switch (accuracy) {
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                System.out.println("High Accuracy");
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                System.out.println("Medium Accuracy");
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                System.out.println("Low Accuracy");
                break;
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
                System.out.println("Unreliable");
                break;
        }

    }

    /**
     * Needs interstitialAd to exist already, so it is called from setupAds right after the ad
     * object is created.
     */
    public void requestInterstitial(){
        // A new request is made only while no ad is loaded.
        if(!interstitialAd.isLoaded()) {
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
    }

    @Override
    public void onBackPressed() {

        // When an ad is loaded, show() runs and finishing is left to the listener's onAdClosed();
        // otherwise the screen closes at once.
        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
            // The listener is set right after show() and replaces any earlier listener on this ad.
            // Its onAdClosed finishes the activity once the user dismisses the ad.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        }else{

            finish();
        }
    }


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qibla);

        setupAds();

        angleText = (TextView) findViewById(R.id.qiblaangle);
        compassImage = (ImageView) findViewById(R.id.imageCompass);
        supportButton = (Button) findViewById(R.id.compassSupport);
        needleImage = (ImageView) findViewById(R.id.needle);
        backButton = (ImageView) findViewById(R.id.qibla_back_btn);
        mapButton = (ImageView) findViewById(R.id.map_btn_fromqibla);

        //it sets up the sensor for the compass
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // TYPE_ORIENTATION reports the azimuth in degrees in values[0], which onSensorChanged
        // reads. A null result means the device lacks this sensor, so the support button is shown
        // instead.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            supportButton.setVisibility(View.GONE);
        } else {
            supportButton.setVisibility(View.VISIBLE);
        }


        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //opens the map screen instead of the compass
                startActivity(new Intent(QiblaActivity_newactivity.this, MapsActivity_newactivity.class));
                finish();
            }
        });


        mainLayout = (RelativeLayout) findViewById(R.id.qiblaMain);
        helpAdLayout = (RelativeLayout) findViewById(R.id.name_add_help);

        //getting qibla direction
        Coordinate coordinate = new Coordinate(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
        QiblaHelper mQiblaHelper = new QiblaHelper(coordinate);
        // The static getQiblaDirection supplies the bearing. It is used as degrees: formatted with
        // no decimals for the label and applied directly as the needle's view rotation.
        double qiblaDirection = QiblaHelper.getQiblaDirection(coordinate);

        needleAngle = (float) qiblaDirection;

        //showing the angle to user
        angleText.setText(String.format("%.0f", needleAngle) + " " + "\u00B0");

        //rotating to qibla
        needleImage.setRotation((float) qiblaDirection);

        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QiblaActivity_newactivity.this, MapsActivity_newactivity.class));
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before closing, records in preferences that the Qibla screen was the last state.
                // initPrefs runs first so the store is ready for putString.
                PrayerPrefs.initPrefs(getApplicationContext());
                PrayerPrefs.putString("qibla_last_state","qibla_activity");

                finish();
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor callbacks while the screen is not in the foreground, so no rotations are
        // started on hidden views.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //registering for sensor when activity resumes
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // The azimuth is rounded to whole degrees and negated below. A heading of 90.4 becomes 90,
        // and the dial turns to -90, which keeps its north mark facing the real north.
        float degrees = Math.round(event.values[0]);

        //compass rotation animation
        RotateAnimation rotateImage = new RotateAnimation(compassAngle, -degrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateImage.setDuration(210); // how long the animation will take place
        rotateImage.setFillAfter(true);

        compassImage.startAnimation(rotateImage);
        compassAngle = -degrees;


        //needle rotate animation
        RotateAnimation needleAnimation = new RotateAnimation(needleAngle, -degrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        needleAnimation.setDuration(210);
        needleAnimation.setFillAfter(true);

        needleImage.startAnimation(needleAnimation);
        needleAngle = -degrees;


    }
}
