/*
 * Shows a scrolling list of duas and, on a tap, swaps it for a detail panel filled from parallel
 * arrays in DuaData at the tapped position. onCreate wires the adapter with this activity as its
 * click listener, sets a staggered entry animation on the list, and starts loading a banner and an
 * interstitial ad. The screen has two states, list or detail, held only by the visibility of
 * listLayout and mainLayout. The hardware back key and the on-screen back button follow the same
 * rule: from detail return to the list, and from the list leave, first showing the interstitial if
 * one has loaded.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.leo.AlIslamiah.R;
import app.dua.DuaAdapter;
import app.dua.DuaData;
import app.listeners.click.ItemClickListener;

public class Dua_newactivity extends AppCompatActivity implements ItemClickListener {
    RecyclerView duaRecycler;
    DuaAdapter duaAdapter;
    LinearLayout mainLayout;
    LinearLayout adContainer;
    LinearLayout listLayout;
    ImageView backButton;
    ImageView duaImage;
    TextView nameEnglishText;
    TextView nameUrduText;
    TextView arabicText;
    TextView meaningUrduText;
    TextView meaningEnglishText;
    TextView countText;
    TextView duaNumberText;
    /**
     * Created partway through loadAds. It stays null if ad setup throws before that point, which
     * is why both back paths check it for null.
     */
    InterstitialAd mInterstitial;
    /**
     * Made visible only from the banner's onAdLoaded callback.
     */
    RelativeLayout adLayout;

    @Override
    public void onItemClick(View view, int position) {

        // Detail and list are never shown together. Showing this panel and hiding listLayout below
        // is what the back handlers later read as the detail state.
        mainLayout.setVisibility(View.VISIBLE);

        // The layout's background must be an AnimationDrawable, or this cast throws. Its frames
        // cross-fade, fading in over 2 s and out over 4 s.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainLayout
                .getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();

        listLayout.setVisibility(View.GONE);
        // position indexes five parallel DuaData arrays, so each must have an entry for every row
        // the adapter shows. A shorter array throws ArrayIndexOutOfBoundsException.
        nameEnglishText.setText(DuaData.titlesEnglish[position]);
        nameUrduText.setText(DuaData.titlesUrdu[position]);
        arabicText.setText(DuaData.arabicTexts[position]);
        meaningUrduText.setText(DuaData.urduTranslations[position]);
        meaningEnglishText.setText(DuaData.englishTranslations[position]);

    }

    public void loadAds() {

        // Any exception during ad setup is swallowed, so the screen still works without ads. If it
        // happens before the interstitial is created, mInterstitial stays null.
        try {
            //Banner Ad
            String bannerId = getString(R.string.banner_id1);
            adLayout = findViewById(R.id.adMobView_help);

            AdView mAdView = new AdView(getApplicationContext());

            mAdView.setAdSize(AdSize.LEADERBOARD);

            mAdView.setAdUnitId(bannerId);

            // The banner view is attached at once, but its container is only made visible in
            // onAdLoaded below.
            adLayout.addView(mAdView);

            AdRequest.Builder builder = new AdRequest.Builder();

            mAdView.loadAd(builder.build());

            //Interstitial ad
            mInterstitial = new InterstitialAd(this);
            String interstitialId = getString(R.string.intersitial_id2);
            mInterstitial.setAdUnitId(interstitialId);
            // Requesting the interstitial here gives it the whole visit to load, since it is only
            // shown when leaving from the list state.
            loadInterstitial();
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    adLayout.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Sends a new request only when no interstitial is loaded yet, so calling it again does not
     * replace a ready ad. mInterstitial must already be set, or this throws NullPointerException.
     */
    public void loadInterstitial() {
        if (!mInterstitial.isLoaded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            mInterstitial.loadAd(builder.build());
        }
    }

    @Override
    public void onBackPressed() {

        // A visible list means the user is at the top level, so back leaves the screen. Otherwise
        // the detail panel is open and back only returns to the list.
        if (listLayout.getVisibility() == View.VISIBLE) {

            // When an ad is loaded, finish() runs from the listener's onAdClosed() after show(),
            // not right away. Otherwise the activity finishes at once.
            if (mInterstitial != null && mInterstitial.isLoaded()) {
                mInterstitial.show();
                mInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });
            } else {
                finish();
            }

        } else {
            mainLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dua);

        duaRecycler = (RecyclerView) findViewById(R.id.dua_rv);
        listLayout = (LinearLayout) findViewById(R.id.listView);
        duaAdapter = new DuaAdapter(this);
        duaRecycler.setLayoutManager(new LinearLayoutManager(this));
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        adContainer = (LinearLayout) findViewById(R.id.adCon);
        duaAdapter.setClickListener(this);
        duaRecycler.setAdapter(duaAdapter);
        //animation
        AnimationSet set = new AnimationSet(true);

        // Alpha runs 500 ms and the translate 100 ms. The set takes the longer, 500 ms, as its
        // duration, so the controller's 0.5 delay starts each row 250 ms after the one before.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        set.addAnimation(animation);

        // Called after setContentView because loadAds looks up its container view.
        loadAds();

        // Arguments are X from/to, then Y from/to. X stays at 0 and Y starts at -1 parent height,
        // so each row drops into place from one parent height above.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        animation.setDuration(100);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set,
                0.5f);
        duaRecycler.setLayoutAnimation(controller);
//main layout contain components
        nameEnglishText = (TextView) findViewById(R.id.dua_name_english);
        nameUrduText = (TextView) findViewById(R.id.dua_name_urdu);
        arabicText = (TextView) findViewById(R.id.Dua_arabic);
        meaningUrduText = (TextView) findViewById(R.id.urdu_meaning);
        meaningEnglishText = (TextView) findViewById(R.id.meaning_english);
        countText = (TextView) findViewById(R.id.count);
        duaNumberText = (TextView) findViewById(R.id.dua_number);
        backButton = (ImageView) findViewById(R.id.back_btn_dua);
        duaImage = (ImageView) findViewById(R.id.dua_img);
        // setAnimation, unlike startAnimation, leaves the start to the animation's own start time,
        // which by default is the view's next drawn frame.
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.dua);
        duaImage.setAnimation(myAnim);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same two-state rule as onBackPressed; the two copies must be changed together.
                if (listLayout.getVisibility() == View.VISIBLE) {

                    if (mInterstitial != null && mInterstitial.isLoaded()) {
                        mInterstitial.show();
                        mInterstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }

                } else {
                    mainLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                }

            }
        });

    }


}
