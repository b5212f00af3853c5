/*
 * Shows a list of six entries. Tapping an entry hides the list and opens a detail view with a
 * name, Arabic text, a second text and a meaning, along with play, next and previous buttons.
 * currentIndex (0..5) is the state that all handlers share: it picks the entry in each KalmaData
 * array and the audio clip that play starts. Next and previous wrap around the six entries. Back,
 * from either the system or the toolbar button, pauses any audio and then either returns from the
 * detail view to the list or, when the list is already showing, closes the activity. isPaused and
 * mediaPlayer link the play button to the other handlers, which set the play icon back whenever
 * they pause.
 */
package com.leo.apps.leo.prayer.time.sixkalimah;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

public class KalmaActivity_main extends AppCompatActivity {

    /**
     * Index 0..5 into every KalmaData array and into the chain of clips in the play handler; it
     * starts at 0.
     */
    int currentIndex;
    /**
     * Replaced by a new player on each play tap that starts audio, and released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    ImageView backButton, playButton, nextButton, previousButton;
    LinearLayout mainLayout, kalimaList;
    LinearLayout toolbar;
    ScrollView scrollView;
    TextView kalimaEnglish, meaningLabel, kalimaMeaning,
            kalimaArabic;
    TextView kalimahNameEnglish;
    TextView firstKalima, secondKalima,
            thirdKalima, fourthKalima, fifthKalima, sixthKalima;
    /**
     * When true, the next play tap creates a new player, so audio restarts from the beginning of
     * the clip instead of resuming.
     */
    boolean isPaused = true;

    @Override
    public void onBackPressed() {

        // Playback is paused before leaving the detail view, and isPaused and the icon are reset,
        // so the next play tap starts fresh.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPaused = true;
            playButton
                    .setImageResource(R.drawable.play);
        }

        // A visible list means the user is at the top level, so back closes the activity;
        // otherwise the detail view and its controls are hidden and the list comes back.
        if (kalimaList.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            kalimaList.setVisibility(View.VISIBLE);

            // Context.getColor needs API 23, so on older devices the background stays as the
            // detail view left it.
            if (Build.VERSION.SDK_INT >= 23) {
                scrollView.setBackgroundColor(getColor(R.color.white));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player is current, whether it came from this method or from the last
        // play tap.
        mediaPlayer.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kalma);

        playButton = findViewById(R.id.play);
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.pre);
        mainLayout = findViewById(R.id.main_layout);
        // A player with no data source, created so that isPlaying and release have an object to
        // call before the first play tap.
        mediaPlayer = new MediaPlayer();
        kalimahNameEnglish = findViewById(R.id.kalimah_name_english);
        meaningLabel = findViewById(R.id.meaning_english);
        kalimaArabic = findViewById(R.id.kalimah_arabic);
        kalimaEnglish = findViewById(R.id.kalima_eng);
        kalimaMeaning = findViewById(R.id.eng_meaning);


        toolbar = findViewById(R.id.toolbar);
        scrollView = findViewById(R.id.scrollView);

        firstKalima = findViewById(R.id.first_kalima);
        secondKalima = findViewById(R.id.second_kalima);
        thirdKalima = findViewById(R.id.third_kalima);
        fourthKalima = findViewById(R.id.fourth_kalima);
        fifthKalima = findViewById(R.id.fifth_kalima);
        sixthKalima = findViewById(R.id.sixth_kalima);

        // Only the Arabic text view uses this font.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Arabic5.ttf");
        kalimaArabic.setTypeface(tf);

        kalimaList = findViewById(R.id.dua_rv);

        Typeface.createFromAsset(getAssets(), "fonts/e1.ttf");

        // Pauses any playback and moves one entry forward, wrapping from the last entry back to
        // the first.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mediaPlayer.isPlaying()) {
                    playButton
                            .setImageResource(R.drawable.play);
                    mediaPlayer.pause();
                    isPaused = true;
                }

                // Example: an index of 4 becomes 5; an index of 5 goes to the else branch and
                // becomes 0.
                if (currentIndex < 5) {
                    currentIndex++;
                    kalimahNameEnglish.setText(KalmaData.kalimahNames[currentIndex]);
                    kalimaArabic.setText(KalmaData.kalimahArabicTexts[currentIndex]);
                    kalimaMeaning.setText(KalmaData.meaningTexts[currentIndex]);
                    kalimaEnglish.setText(KalmaData.kalimaTexts[currentIndex]);

                } else {
                    currentIndex = 0;
                    kalimahNameEnglish.setText(KalmaData.kalimahNames[0]);
                    kalimaArabic.setText(KalmaData.kalimahArabicTexts[currentIndex]);
                    kalimaMeaning.setText(KalmaData.meaningTexts[currentIndex]);
                    kalimaEnglish.setText(KalmaData.kalimaTexts[currentIndex]);
                }
            }
        });

        // Same as next, but moves backward, wrapping from the first entry to the last.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mediaPlayer.isPlaying()) {
                    playButton
                            .setImageResource(R.drawable.play);
                    mediaPlayer.pause();
                    isPaused = true;
                }
                // Example: an index of 1 becomes 0; an index of 0 goes to the else branch and
                // becomes 5.
                if (currentIndex > 0) {
                    currentIndex--;
                    kalimahNameEnglish.setText(KalmaData.kalimahNames[currentIndex]);
                    kalimaArabic.setText(KalmaData.kalimahArabicTexts[currentIndex]);
                    kalimaMeaning.setText(KalmaData.meaningTexts[currentIndex]);
                    kalimaEnglish.setText(KalmaData.kalimaTexts[currentIndex]);
                } else {
                    currentIndex = 5;
                    kalimahNameEnglish.setText(KalmaData.kalimahNames[5]);
                    kalimaArabic.setText(KalmaData.kalimahArabicTexts[currentIndex]);
                    kalimaMeaning.setText(KalmaData.meaningTexts[currentIndex]);
                    kalimaEnglish.setText(KalmaData.kalimaTexts[currentIndex]);
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Paused state: switches to the pause icon and starts the clip for currentIndex
                // through a new player.
                if (isPaused) {
                    isPaused = false;
                    playButton
                            .setImageResource(R.drawable.pause);

                    // The old player is released first. There is one clip per index 0..5; any
                    // other index starts nothing.
                    mediaPlayer.release();
                    if (currentIndex == 0) {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.istk);
                        mediaPlayer.start();
                    } else if (currentIndex == 1) {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.secondk);
                        mediaPlayer.start();
                    } else if (currentIndex == 2) {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.thirdk);
                        mediaPlayer.start();
                    } else if (currentIndex == 3) {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fourthk);
                        mediaPlayer.start();
                    } else if (currentIndex == 4) {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fifthk);
                        mediaPlayer.start();
                    } else if (currentIndex == 5) {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sixk);
                        mediaPlayer.start();
                    }

                } else {
                    playButton
                            .setImageResource(R.drawable.play);
                    if(mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    isPaused = true;
                }
            }
        });


        // The toolbar back button repeats onBackPressed, except that it hides the controls in a
        // different order.
        backButton = findViewById(R.id.back_btn_dua);
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            isPaused = true;
                            playButton
                                    .setImageResource(R.drawable.play);
                        }

                        // Same list/detail rule as onBackPressed.
                        if (kalimaList.getVisibility() == View.VISIBLE) {
                            finish();
                        } else {
                            previousButton.setVisibility(View.GONE);
                            nextButton.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.GONE);
                            playButton.setVisibility(View.GONE);
                            kalimaList.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= 23) {
                                scrollView.setBackgroundColor(getColor(R.color.white));
                            }
                        }
                    }
                });

        // Opens the detail view at entry 0: it hides the list, shows the player controls and sets
        // currentIndex so that next, previous and play continue from here.
        firstKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.VISIBLE);

                kalimaList.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                currentIndex=0;

                // The detail view uses toolbarcolor, which back replaces with white; both colours
                // depend on API 23.
                if(Build.VERSION.SDK_INT >= 23){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }

                kalimahNameEnglish.setText(KalmaData.kalimahNames[0]);
                kalimaArabic.setText(KalmaData.kalimahArabicTexts[0]);
                kalimaMeaning.setText(KalmaData.meaningTexts[0]);
                kalimaEnglish.setText(KalmaData.kalimaTexts[0]);
            }
        });

        // Same as the first entry, with index 1.
        secondKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.VISIBLE);

                kalimaList.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                currentIndex=1;
                if(Build.VERSION.SDK_INT >= 23){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }

                kalimahNameEnglish.setText(KalmaData.kalimahNames[1]);
                kalimaArabic.setText(KalmaData.kalimahArabicTexts[1]);
                kalimaMeaning.setText(KalmaData.meaningTexts[1]);
                kalimaEnglish.setText(KalmaData.kalimaTexts[1]);
            }
        });

        // Same as the first entry, with index 2.
        thirdKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.VISIBLE);

                kalimaList.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                currentIndex=2;
                if(Build.VERSION.SDK_INT >= 23){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }

                kalimahNameEnglish.setText(KalmaData.kalimahNames[2]);
                kalimaArabic.setText(KalmaData.kalimahArabicTexts[2]);
                kalimaMeaning.setText(KalmaData.meaningTexts[2]);
                kalimaEnglish.setText(KalmaData.kalimaTexts[2]);
            }
        });

        // Same as the first entry, with index 3.
        fourthKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.VISIBLE);

                kalimaList.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                currentIndex=3;
                if(Build.VERSION.SDK_INT >= 23){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }

                kalimahNameEnglish.setText(KalmaData.kalimahNames[3]);
                kalimaArabic.setText(KalmaData.kalimahArabicTexts[3]);
                kalimaMeaning.setText(KalmaData.meaningTexts[3]);
                kalimaEnglish.setText(KalmaData.kalimaTexts[3]);
            }
        });

        // Same as the first entry, with index 4.
        fifthKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.VISIBLE);

                kalimaList.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                currentIndex=4;
                if(Build.VERSION.SDK_INT >= 23){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }

                kalimahNameEnglish.setText(KalmaData.kalimahNames[4]);
                kalimaArabic.setText(KalmaData.kalimahArabicTexts[4]);
                kalimaMeaning.setText(KalmaData.meaningTexts[4]);
                kalimaEnglish.setText(KalmaData.kalimaTexts[4]);
            }
        });

        // Same as the first entry, with index 5, the last index that next and previous wrap
        // around.
        sixthKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.VISIBLE);

                kalimaList.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                currentIndex=5;
                if(Build.VERSION.SDK_INT >= 23){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }

                kalimahNameEnglish.setText(KalmaData.kalimahNames[5]);
                kalimaArabic.setText(KalmaData.kalimahArabicTexts[5]);
                kalimaMeaning.setText(KalmaData.meaningTexts[5]);
                kalimaEnglish.setText(KalmaData.kalimaTexts[5]);
            }
        });
    }
}
