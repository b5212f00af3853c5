/*
 * Start screen of the Quran reader. Its buttons open the reader at the last viewed page, the
 * paarah and surah lists, a go-to-page dialog and the bookmarks list. The last viewed page comes
 * from "lastviewed" in the "QuranPak" shared preferences and is clamped before use. openPage
 * passes its argument to GoToQuran unchanged as ShowPageNo, so callers must already hold the index
 * GoToQuran expects, and the dialog converts the typed one-based number to that index. onCreate
 * must call findViews before setClickListeners, because the listeners are attached to the views
 * found there.
 */
package com.leo.apps.leo.prayer.time.Quran_activities_new;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.leo.AlIslamiah.R;

public class MainActivity_quran_newclass extends AppCompatActivity {
    ImageView backButton;
    Button resumeButton, paarahButton, surahButton, goToPageButton, bookmarksButton;
    String selectedSection;
    AlertDialog goToPageDialog;
    SharedPreferences prefs;
    LinearLayout mainLayout;
    LinearLayout adContainer;

    /**
     * Unlike the openPage methods of the list screens, this one subtracts nothing.
     */
    public void openPage(int page) {
        Intent intent = new Intent(getBaseContext(), GoToQuran.class);
        intent.putExtra("ShowPageNo", page);
        startActivity(intent);
    }

    void resumeReading() {
        // A missing key gives 2, and any value below 2 or above 556 is replaced by 2, so a stored
        // 600 or 1 opens 2, while 300 opens 300 as it is.
        int lastPage = prefs.getInt("lastviewed", 2);
        if (lastPage < 2 || lastPage > 556)
            lastPage = 2;
        openPage(lastPage);
    }

    void openParah() {
        Intent intent = new Intent(this, Paarah.class);
        startActivity(intent);
    }

    void openSurah() {
        Intent intent = new Intent(this, Surah.class);
        startActivity(intent);
    }

    void openBookmarks() {
        Intent intent = new Intent(this, Bookmarks.class);
        startActivity(intent);
    }

    void showGoToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent; it is attached to the dialog by setView after create, and the
        // Go handler reads its text through inputLayout.
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_gotopage, null, false);
        final TextInputLayout inputLayout = (TextInputLayout) dialogView.findViewById(R.id.inputnumber);

        builder.setTitle("Go to page :");
        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden first so that it does not stay up over the reader that
                // the Go button may open.
                imm.hideSoftInputFromWindow(inputLayout.getWindowToken(), 0);

                String input = inputLayout.getEditText().getText().toString();

                // The digits check runs first, so blank, non-numeric or too long input shows the
                // toast instead of reaching parseInt. Accepted input is 1..727, made zero-based, so
                // typing 5 opens index 4.
                if (input.matches("\\d{1,9}") && Integer.parseInt(input) >= 1 && Integer.parseInt(input) <= GoToQuran.PAGE_COUNT) {
                    int realPageNo = Integer.parseInt(input) - 1;
                    openPage(realPageNo);
                } else
                    Toast.makeText(MainActivity_quran_newclass.this, "Invalid page number." , Toast.LENGTH_SHORT).show();

            }

        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // goToPageDialog holds the dialog most recently built by this method, which is the
                // one showing.
                goToPageDialog.dismiss();
            }
        });
        goToPageDialog = builder.create();
        goToPageDialog.setView(dialogView);

        goToPageDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns the buttons only after the dialog has been shown, so their
                // colours are set in the show listener rather than before show.
                goToPageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                goToPageDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        // Set before show so that the animation applies to the dialog's entrance.
        goToPageDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        goToPageDialog.show();
    }


    public void findViews() {
        backButton = (ImageView) findViewById(R.id.back_btn_quran);
        resumeButton = (Button) findViewById(R.id.btn_Resume);
        paarahButton = (Button) findViewById(R.id.btn_Paara);
        surahButton = (Button) findViewById(R.id.btn_Surah);
        goToPageButton = (Button) findViewById(R.id.btn_GoToPage);
        bookmarksButton = (Button) findViewById(R.id.btn_Bookmarks);
        mainLayout = (LinearLayout) findViewById(R.id.quranMain);
        adContainer=(LinearLayout)findViewById(R.id.mainadView);

        // prefs must be ready before the resume button can call resumeReading.
        prefs = getSharedPreferences("QuranPak", Context.MODE_PRIVATE);
        prefs.edit();
    }


    public void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to whatever started it.
                finish();
            }
        });
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               resumeReading();
            }
        });
        paarahButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedSection = "Paarah";
                 openParah();
            }
        });
        surahButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSurah();
            }
        });
        goToPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGoToPageDialog();
            }
        });
        bookmarksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               openBookmarks();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_quran);
        findViews();
        setClickListeners();
    }
}
