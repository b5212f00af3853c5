/*
 * Runs a tasbeeh counter screen where each accepted touch on the main layout adds one to a session
 * count and a running total, drops and fades bead images, and may play a tick. The total lives in
 * PrayerPrefs as the string "totalcounter". It is loaded in onCreate and written back when a 99 or
 * 33 round rolls over, on pause and on reset. The round length and the sound switch are stored
 * booleans that onClick toggles; onClick also swaps the bead image and handles the back button.
 * Banner and interstitial ads are set up first. Leaving shows a loaded interstitial and finishes
 * once it closes.
 */
package com.leo.apps.leo.prayer.time.AllahNames;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import java.io.IOException;

import prayer.ui.PrayerPrefs;

public class Tasbeeh_new extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned on both the success and failure paths of setupAds, so the leave paths always have
     * an object to ask isLoaded on.
     */
    InterstitialAd interstitialAd;

    RelativeLayout adHelpLayout;
    /**
     * Starts true, and the end of animateBall's fade sets it false. A touch only reaches the
     * later-count branch while it is false, so touches that land before the fade ends add nothing.
     */
    boolean ready = true;
    /**
     * Starts true and is only ever set false, after the first counted touch; every later count
     * goes through the ready branch instead.
     */
    boolean canTick = true;
    private ImageView resetButton, backButton, countButton,soundButton;
    public int sessionCount = 0;// session based
    public int totalCount = 0;// total counts based
    /**
     * Boxed and null until onCreate reads them from PrayerPrefs; onClick unboxes them, so it
     * relies on onCreate having run.
     */
    private Boolean soundOn=null, ninetyNineMode=null;
    private TextView totalCounterView, counterText, nintyNineCounterView;
    private ImageView dropBallOne,dropBallTwo,dropBallThree,dropBallFour;
    private LinearLayout ballOne,ballTwo,ballThree,ballFour,ballFive,ballSix,ballSeven,ballEight,ballNine,ballTen,ballEleven,ballTwelve,ballThirteen;
    private RelativeLayout mainLayout;
    /**
     * Starts at 0 and is overwritten by every touch event that reaches the listener, accepted or
     * not.
     */
    private long lastTouchTime;
    /**
     * One player is reused for every tick: each play resets it and loads tick.mp3 from assets
     * again, and onDestroy releases it.
     */
    final MediaPlayer tickPlayer = new MediaPlayer();

    /**
     * getIdentifier maps the name to a drawable id, or to 0 when no drawable has that name. All
     * four dropping beads get the same image, so each later drop shows the chosen bead.
     */
    private void setBallImage(String drawableName){
        int resID = getResources().getIdentifier(drawableName, "drawable", getPackageName());
        dropBallFour.setImageResource(resID) ;
        dropBallOne.setImageResource(resID) ;
        dropBallThree.setImageResource(resID) ;
        dropBallTwo.setImageResource(resID) ;
    }

    /**
     * Fades the third drop bead and clears ready when the fade ends, which is what lets the next
     * touch count; each counting path calls it.
     */
    private void animateBall(){
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ready = false;
            }
        });

        // Looked up on each call, so the fade runs on whichever view holds that id at the time.
        dropBallThree = (ImageView) findViewById(R.id.drop_tasbeeh_ball_three);
        dropBallThree.startAnimation(anim);
    }

    public void setupAds(){
        // Any exception during ad setup is swallowed, so the rest of onCreate still builds the
        // counter screen; Back then still finds an (unloaded) interstitial to ask.
        try {
            String bannerId = getString(R.string.banner_id1);
            // The banner is built in code and added to the adMobView_help container. The
            // name_add_help layout is made visible only when the banner reports a load.
            View parent = findViewById(R.id.adMobView_help);
            AdView adView = new AdView(getApplicationContext());
            adView.setAdSize(AdSize.LEADERBOARD);
            adView.setAdUnitId(bannerId);
           ((RelativeLayout) parent).addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            // Requested as early as onCreate so that it may already be loaded by the time the user
            // leaves.
            interstitialAd = new InterstitialAd(this);
            String interstitialId = this.getString(R.string.intersitial_id2);
            interstitialAd.setAdUnitId(interstitialId);
            loadInterstitial();

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adHelpLayout.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            interstitialAd = new InterstitialAd(this);
        }
    }

    /**
     * Asks for a new ad only when none is loaded, so calling it while one is ready keeps that one.
     */
    public void loadInterstitial() {
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
    @Override
    public void onBackPressed() {
        // The base back handling runs first. A loaded interstitial is then shown and finish waits
        // for it to close; with none loaded, finish runs at once.
        super.onBackPressed();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        }
        else
            finish();
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        int resID;

        switch (viewID) {
            case R.id.back_btn_tasbeeh:
                // Same leave path as onBackPressed but without the base back handling: the
                // listener attached after show calls finish when the ad is dismissed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
                }
                else
                    finish();
                break;
            // The thirteen bead choices differ only in the drawable name passed to setBallImage,
            // which matches each case's view id name.
            case R.id.tasbeeh_ball_one:
                setBallImage("tasbeeh_ball_one");
                break;
            case R.id.tasbeeh_ball_two:
                setBallImage("tasbeeh_ball_two");
                break;
            case R.id.tasbeeh_ball_three:
                setBallImage("tasbeeh_ball_three");
                break;
            case R.id.tasbeeh_ball_four:
                setBallImage("tasbeeh_ball_four");
                break;
            case R.id.tasbeeh_ball_five:
                setBallImage("tasbeeh_ball_five");
                break;
            case R.id.tasbeeh_ball_six:
                setBallImage("tasbeeh_ball_six");
                break;
            case R.id.tasbeeh_ball_seven:
                setBallImage("tasbeeh_ball_seven");
                break;
            case R.id.tasbeeh_ball_eight:
                setBallImage("tasbeeh_ball_eight");
                break;
            case R.id.tasbeeh_ball_nine:
                setBallImage("tasbeeh_ball_nine");
                break;
            case R.id.tasbeeh_ball_ten:
                setBallImage("tasbeeh_ball_ten");
                break;
            case R.id.tasbeeh_ball_eleven:
                setBallImage("tasbeeh_ball_eleven");
                break;
            case R.id.tasbeeh_ball_twelle:
                setBallImage("tasbeeh_ball_twelle");
                break;
            case R.id.tasbeeh_ball_thirteen:
                setBallImage("tasbeeh_ball_thirteen");
                break;
            case R.id.count_btn:
                // The field holds the stored value, so each tap flips both; the stored value drives
                // the label and the rollover on each count.
                if (!ninetyNineMode) {
                    ninetyNineMode = true;
                    nintyNineCounterView.setText("/99");
                    PrayerPrefs.initPrefs(getApplicationContext());
                    PrayerPrefs.putBoolean("tasbeehcounter", true);
                    resID = getResources().getIdentifier("nintynine", "drawable", getPackageName());
                }
                else{
                    ninetyNineMode = false;
                    nintyNineCounterView.setText("/33");
                    PrayerPrefs.initPrefs(getApplicationContext());
                    PrayerPrefs.putBoolean("tasbeehcounter", false);
                    resID = getResources().getIdentifier("thirtythree", "drawable", getPackageName());
                }
                countButton.setImageResource(resID);
                break;
            case R.id.sound_btn:
                // The new choice is stored at once and checked by the touch handler on the next
                // tick; a tick that is already playing is not stopped by this.
                if(soundOn){
                    soundOn = false;
                    PrayerPrefs.putBoolean("tasbeehsound", false);
                    resID = getResources().getIdentifier("sound_off", "drawable", getPackageName());
                }
                else
                {
                    soundOn = true;
                    PrayerPrefs.putBoolean("tasbeehsound", true);
                    resID = getResources().getIdentifier("on_sound", "drawable", getPackageName());
                }
                soundButton.setImageResource(resID);
                break;
            case R.id.reset_btn:
                // Nothing changes unless RESET is pressed; CANCEL only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Reset your toal tasbeeh counts to zero");
                builder.setMessage("This cannot be undo?");
                builder.setPositiveButton("RESET", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        PrayerPrefs.initPrefs(getApplicationContext());
                        // Only the stored total and totalCount are zeroed. sessionCount and the
                        // counter text are kept, and the next rollover or pause stores the counts
                        // made since.
                        PrayerPrefs.putString("totalcounter", "0");
                        totalCounterView.setText("0");
                        totalCount = 0;
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.show();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.tasbeeh);

        adHelpLayout = (RelativeLayout) findViewById(R.id.name_add_help);
        setupAds();

        countButton = (ImageView) findViewById(R.id.count_btn);
        soundButton = (ImageView) findViewById(R.id.sound_btn);
        resetButton = (ImageView) findViewById(R.id.reset_btn);
        totalCounterView = (TextView) findViewById(R.id.totalCounter);
        dropBallOne = (ImageView) findViewById(R.id.drop_tasbeeh_ball_one);
        dropBallTwo = (ImageView) findViewById(R.id.drop_tasbeeh_ball_two);
        dropBallThree = (ImageView) findViewById(R.id.drop_tasbeeh_ball_three);
        ballOne = (LinearLayout) findViewById(R.id.tasbeeh_ball_one);
        ballTwo = (LinearLayout) findViewById(R.id.tasbeeh_ball_two);
        ballThree = (LinearLayout) findViewById(R.id.tasbeeh_ball_three);
        ballFour = (LinearLayout) findViewById(R.id.tasbeeh_ball_four);
        ballFive = (LinearLayout) findViewById(R.id.tasbeeh_ball_five);
        ballSix = (LinearLayout) findViewById(R.id.tasbeeh_ball_six);
        ballSeven = (LinearLayout) findViewById(R.id.tasbeeh_ball_seven);
        ballEight = (LinearLayout) findViewById(R.id.tasbeeh_ball_eight);
        ballNine = (LinearLayout) findViewById(R.id.tasbeeh_ball_nine);
        ballTen = (LinearLayout) findViewById(R.id.tasbeeh_ball_ten);
        ballEleven = (LinearLayout) findViewById(R.id.tasbeeh_ball_eleven);
        ballTwelve = (LinearLayout) findViewById(R.id.tasbeeh_ball_twelle);
        ballThirteen = (LinearLayout) findViewById(R.id.tasbeeh_ball_thirteen);
        ballOne.setOnClickListener(this);
        ballTwo.setOnClickListener(this);
        ballThree.setOnClickListener(this);
        ballFour.setOnClickListener(this);
        ballFive.setOnClickListener(this);
        ballSix.setOnClickListener(this);
        ballSeven.setOnClickListener(this);
        ballEight.setOnClickListener(this);
        ballNine.setOnClickListener(this);
        ballTen.setOnClickListener(this);
        ballEleven.setOnClickListener(this);
        ballTwelve.setOnClickListener(this);
        ballThirteen.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.back_btn_tasbeeh);
        backButton.setOnClickListener(this);
        countButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        nintyNineCounterView = (TextView) findViewById(R.id.nintyNineCounter);
        counterText = (TextView) findViewById(R.id.counter);
        // Found after the click listeners are set but before onCreate returns, so it exists before
        // any click or touch can use it.
        dropBallFour = (ImageView) findViewById(R.id.drop_tasbeeh_ball_four);

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        // Worked out once here from the screen height and the layout's height at this point. Every
        // drop moves dropBallFour down by this many pixels.
        final float offset = screenHeight - mainLayout.getHeight();

        PrayerPrefs.initPrefs(getApplicationContext());
        // With nothing stored, sound is on and the 99 round is used.
        soundOn = PrayerPrefs.getBoolean("tasbeehsound", true);
        String storedTotal = PrayerPrefs.getString("totalcounter", "0");
        // The total is kept as text, and a stored value that is not a decimal integer makes
        // Integer.valueOf throw NumberFormatException here.
        this.totalCount = Integer.valueOf(storedTotal);
        totalCounterView.setText(storedTotal);
        int resID;
        if(soundOn){
            resID = getResources().getIdentifier("on_sound", "drawable", getPackageName());
        }else{
            resID = getResources().getIdentifier("sound_off", "drawable", getPackageName());
        }

        soundButton.setImageResource(resID);

        PrayerPrefs.initPrefs(getApplicationContext());
        ninetyNineMode = PrayerPrefs.getBoolean("tasbeehcounter", true);

        if (ninetyNineMode) {
            nintyNineCounterView.setText("/99");
            resID = getResources().getIdentifier("nintynine", "drawable", getPackageName());
        } else {
            nintyNineCounterView.setText("/33");
            resID = getResources().getIdentifier("thirtythree", "drawable", getPackageName());
        }

        countButton.setImageResource(resID);

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // elapsedRealtime counts from boot, so the first touch is far past the starting
                // lastTouchTime of 0 and is accepted.
                long eventTime = SystemClock.elapsedRealtime();

                // touches closer than 300 ms to the previous one are ignored
                if (eventTime - lastTouchTime > 300) {
                    // First counted touch of this screen: it counts once, starts the fade that
                    // will clear ready, and clears canTick so this branch never runs again.
                    if (canTick) {
                        if (soundOn) {
                            // reset puts the player back in its idle state, which setDataSource
                            // needs before a new source. Stopping a playing tick first makes quick
                            // taps restart the sound rather than overlap it. A load or play
                            // failure is only printed, and the count still stands.
                            if (tickPlayer.isPlaying()) {
                                tickPlayer.stop();
                            }
                            try {
                                tickPlayer.reset();
                                AssetFileDescriptor afd = getAssets().openFd("tick.mp3");
                                tickPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
                                afd.close();
                                tickPlayer.prepare();
                                tickPlayer.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Session and total move together: total 10 and session 0 become total 11
                        // and session 1.
                        sessionCount++;
                        Tasbeeh_new.this.totalCount++;
                        totalCounterView.setText(Tasbeeh_new.this.totalCount + " ");
                        animateBall();

                        counterText.setText(sessionCount + " ");
                        canTick = false;
                        // The bead falls by offset over 600 ms, speeding up as it goes. When the
                        // fall ends the listener is removed and the bead jumps back to its start
                        // with zero duration.
                        dropBallFour
                                .animate()
                                .translationY(offset)
                                .setInterpolator(new AccelerateInterpolator())
                                .setDuration(600)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        dropBallFour.animate().setListener(null).translationY(0).setDuration(0);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {
                                    }
                                });

                        if (soundOn) {
                            if (tickPlayer.isPlaying()) {
                                tickPlayer.stop();
                            }

                            try {
                                tickPlayer.reset();
                                AssetFileDescriptor afd = getAssets().openFd("tick.mp3");
                                tickPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
                                afd.close();
                                tickPlayer.prepare();
                                tickPlayer.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Taken on later touches once the last fade has ended. ready is set true again
                    // below and cleared by the fade this branch starts, so each counted touch
                    // needs a finished fade before it.
                    if (!ready) {

                        PrayerPrefs.initPrefs(getApplicationContext());
                        // The round length is read from storage on each count, so it follows the
                        // most recent toggle.
                        ninetyNineMode = PrayerPrefs.getBoolean("tasbeehcounter", true);

                        if (ninetyNineMode) {
                            // Checked before the increment, so a round of 99 stays on screen until
                            // the next touch. That touch stores the total and starts a new round:
                            // total 250 with session 99 stores "250", then shows total 251 and
                            // session 1.
                            if (sessionCount == 99) {
                                PrayerPrefs.initPrefs(getApplicationContext());
                                // Stores the total, finished round included, so a round already
                                // stored by a pause is not added again.
                                PrayerPrefs.putString("totalcounter", String.valueOf(Tasbeeh_new.this.totalCount));
                                sessionCount = 0;
                            }
                        } else {
                            // The 33 round works the same way: at session 33 the total is stored
                            // and the round restarts.
                            if (sessionCount == 33) {
                                PrayerPrefs.initPrefs(getApplicationContext());
                                PrayerPrefs.putString("totalcounter", String.valueOf(Tasbeeh_new.this.totalCount));
                                sessionCount = 0;
                            }
                        }

                        // Runs on every pass, right after a rollover too, so a new round shows 1
                        // and never 0.
                        sessionCount++;
                        Tasbeeh_new.this.totalCount++;
                        totalCounterView.setText(Tasbeeh_new.this.totalCount + " ");
                        counterText.setText(sessionCount + " ");

                        animateBall();
                        ready = true;

                        // Same fall-and-snap-back drop as the first counted touch, driven by the
                        // same offset.
                        dropBallFour
                                .animate()
                                .translationY(offset)
                                .setInterpolator(new AccelerateInterpolator())
                                .setDuration(600)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        dropBallFour.animate().setListener(null).translationY(0).setDuration(0);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {
                                    }
                                });
                        // Plays the tick the same way as the first touch, restarting the shared
                        // player.
                        if (soundOn) {
                            if (tickPlayer.isPlaying()) {
                                tickPlayer.stop();
                            }

                            try {
                                tickPlayer.reset();
                                AssetFileDescriptor afd = getAssets().openFd("tick.mp3");
                                tickPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
                                afd.close();
                                tickPlayer.prepare();
                                tickPlayer.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }

                // Set even for ignored events, so the gap is measured from the last event of any
                // kind. Taps at 1000, 1200 and 1400 ms count only the first, since each later gap
                // is 200 ms.
                lastTouchTime = eventTime;

                // Returning false leaves the event unconsumed, so the layout's own touch handling
                // still receives it.
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        // Only the total is stored; sessionCount is not, so a new instance of this screen starts
        // its round at zero.
        super.onPause();

        // The null check covers a pause that arrives before onCreate has found the views.
        if (counterText != null) {
            // Skips the write when the counter text is still empty, as nothing has been counted.
            if (counterText.length() > 0) {
                PrayerPrefs.initPrefs(getApplicationContext());
                // Every pause stores the in-memory total, so pausing again, or a later rollover,
                // counts nothing twice.
                PrayerPrefs.putString("totalcounter", String.valueOf(totalCount));
                return;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Adds nothing to the bundle, so sessionCount is not carried across recreation; the total
        // comes back from PrayerPrefs in onCreate.
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared tick player; touches handled after this must not play it.
        tickPlayer.release();
    }
}
