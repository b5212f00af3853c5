/*
 * Splash screen that animates the logo and a typewriter welcome text while ads load, then routes
 * the user after eight seconds. It goes to the introduction screen if the FIRSTIME flag is false
 * or location permission is missing. Otherwise it goes to the main screen, showing the
 * interstitial first when one has loaded. The routing runnable is shared through the handler and
 * runnable fields: onBackPressed and onStop cancel it and onRestart posts it again. After an ad,
 * the interstitial's onAdClosed listener moves to the main screen. A native ad is loaded into a
 * placeholder and filled asset by asset.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.AppIntroduction.PrefsStore;

public class Splash_newactivity extends AppCompatActivity {


    ImageView logoImage;
    TypeWriter_newactivity typeWriter;
    Handler handler;
    RelativeLayout mainLayout;
    InterstitialAd interstitialAd;
    Runnable runnable;
    /**
     * Read once in onCreate from PrefsStore under the FIRSTIME key. The delayed runnable uses this
     * snapshot rather than reading the store again.
     */
    private boolean termsAccepted;

    /**
     * Holds the native ad on display, so it can be destroyed when a newer one arrives.
     */
    private UnifiedNativeAd nativeAd;

    /*
    * Setups the views, displays navigation activity, splash animation using typewriter
    * and logo animation with ads*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash1);

        // Runs before the views and the routing runnable are set up. Any failure inside is
        // swallowed by loadAds, which can leave interstitialAd null; the runnable checks for that.
        loadAds();

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);


        //checks if the terms were accepted or not
        PrefsStore store = new PrefsStore(this);
        termsAccepted = store.loadFlag("FIRSTIME");


        handler = new Handler();


        // Eight seconds before routing. onRestart repeats the same value as a literal 8000.
        final int TIME_OUT = 8000;

        // Example: terms accepted, both location permissions granted and an ad loaded. Here only
        // show() runs, and the activity stays open until onAdClosed starts the main screen and
        // finishes. If no ad has loaded, the main screen starts at once.
        runnable = new Runnable() {
            @Override
            public void run() {

                //checks if the terms were accepted or not
                if (termsAccepted) {
                    //checks if permissions given or not
                    if (hasLocationPermission()) {

                        //shows the interstitial ad if it is ready
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            startActivity(new Intent(getBaseContext(), MainActivity_newactivity.class));
                            finish();
                        }

                    } else {
                        // Missing location permission sends the user through the introduction
                        // screen, the same as terms that were not accepted.
                        startActivity(new Intent(getBaseContext(), Introduction_newactivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(getBaseContext(), Introduction_newactivity.class));
                    finish();
                }

            }
        };

        // onBackPressed and onStop remove this runnable so no screen is started after the splash
        // has closed or gone to the background; onRestart posts it again.
        handler.postDelayed(runnable, TIME_OUT);


        Animation animation;

        //setup typewriter
        typeWriter = (TypeWriter_newactivity) findViewById(R.id.txtAzanic);

        logoImage = (ImageView) findViewById(R.id.imgAzanic);

        //setting up logo animation
        animation = AnimationUtils.loadAnimation(this, R.anim.fromtop);
        logoImage.setAnimation(animation);
        animation.start();

        //starts typing after the typewriter's own animation finished
        animation = AnimationUtils.loadAnimation(this, R.anim.frombottom);
        typeWriter.setAnimation(animation);
        animation.start();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The text starts typing only after the slide-in animation ends, so the view moves
                // in empty. By then the 100 ms per-character delay set at the end of onCreate is
                // in place.
                typeWriter.animateText(getString(R.string.welcome));
                typeWriter.animate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // delay between characters
        typeWriter.setCharacterDelay(100);


    }


    /*
    * Loads Ads
    * */
    public void loadAds() {
        try {

            // initializing ad service
            String id = getString(R.string.app_id);
            // Initializes the Mobile Ads SDK with the app id before any ad object is created.
            MobileAds.initialize(this, id);

            interstitialAd = new InterstitialAd(this);
            String inter_id = getString(R.string.intersitial_id1);

            Log.d("splash inter", inter_id);
            interstitialAd.setAdUnitId(inter_id);

            // The request is sent before the listener is attached. The listener only matters once
            // show() has run and the ad is closed.
            loadInterstitial();

            // Navigation to the main screen after show() relies on this callback; without it the
            // splash would stay open.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(getBaseContext(), MainActivity_newactivity.class));
                    finish();
                }
            });

            loadNativeAd();
        } catch (Exception e) {
            // ad setup failures are ignored
        }
    }


    /*Loads native advanced ad
     * */
    private void loadNativeAd() {

        // Uses the native_adv1 unit. The loaded-ad callback replaces the placeholder content each
        // time an ad arrives.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_adv1));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                //show the ad
                if (nativeAd != null) {
                    // Destroys the previous ad before keeping the new one, so only one native ad
                    // is held at a time.
                    nativeAd.destroy();
                }

                nativeAd = unifiedNativeAd;
                FrameLayout adPlaceHolder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateNativeAdView(unifiedNativeAd,adView);
                // Clearing the placeholder before adding the new view keeps at most one ad view in
                // it.
                adPlaceHolder.removeAllViews();
                adPlaceHolder.addView(adView);


            }
        });

        builder.build();
        // Load failures are ignored, so the placeholder keeps whatever it held before.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });


        // This AdLoader, built after the failure listener was added, is the one that sends the
        // request and carries both callbacks.
        builder.build().loadAd(new AdRequest.Builder().build());




    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView the view to be populated
     */
    private void populateNativeAdView(
            UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Each asset view is registered with the ad view so the native ad can bind to it. Every ID
        // must exist in the ad_unified layout, or the lookups return null.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));

        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // The headline is set without a check.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets may be missing, so they are checked before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the space of a missing asset in the layout. Only the icon below uses
            // GONE, which collapses its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // A missing icon is taken out of the layout with GONE, so the neighbouring views can
            // use its space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The star rating is a Double; floatValue converts it for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Binds this native ad to the populated view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController videoController = nativeAd.getVideoController();

        // Registers video callbacks when the ad has video content.
        if (videoController.hasVideoContent()) {
            
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
    /*It loads the interstitial ads*/

    public void loadInterstitial() {

        // Skips a new request while an ad is already loaded, so a ready ad is not replaced.
        if (!interstitialAd.isLoaded()) {
            AdRequest interRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interRequest);
        }

    }

    /*It checks if location permission are provided or not*/
    public boolean hasLocationPermission() {
        // Runtime permission checks apply from Android 6.0 (M). Before that, permissions are
        // granted at install and the method returns true. From M on, it returns true only if both
        // fine and coarse location are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            return ContextCompat.checkSelfPermission(getBaseContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getBaseContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {


            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the pending routing so no screen starts after the user has left the splash.
        handler.removeCallbacks(runnable);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here means a splash sent to the background never opens a screen later.
        // onRestart then waits the full eight seconds again, not the time that remained.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(runnable, 8000);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 matches the requestPermissions call below. That call asks again with
            // the same code whenever fewer than five results arrive or any is denied, including
            // the empty result of a cancelled request. The request therefore repeats until all
            // five are granted.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length >= 5
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED
                        && grantResults[3] == PackageManager.PERMISSION_GRANTED
                        && grantResults[4] == PackageManager.PERMISSION_GRANTED) {
                    // all permissions granted, open the main screen after a delay
                    handler = new Handler();

                    // Replacing both fields makes later removeCallbacks calls in onStop and
                    // onBackPressed target this four-second runnable. The eight-second one posted
                    // on the old handler is no longer reachable through them.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(getBaseContext(), MainActivity_newactivity.class));
                            finish();
                        }
                    };

                    handler.postDelayed(runnable, 4000);

                } else {

                    // The order of this array sets the order of grantResults checked above, and
                    // all five entries must be granted.
                    ActivityCompat.requestPermissions(Splash_newactivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.INTERNET,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1);

                }
                return;
            }
        }
    }


}
