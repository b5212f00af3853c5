/*
 * Single-page Quran viewer. onCreate reads the starting index, connects a GLSurfaceView to a
 * CurlRenderer holding one CurlPage, and shows the page; the buttons change pageNo, store
 * bookmarks or open the colour settings. The surface draws only on request, so every visible
 * change calls requestRender. The renderer calls back on the GL thread to set the background and
 * size the page. The last page, the bookmarks and the colours all live in the "QuranPak"
 * preferences.
 */
package com.leo.apps.leo.prayer.time.Quran_activities_new;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.CurlView_quran_n.CurlPage;
import com.leo.apps.leo.prayer.time.CurlView_quran_n.CurlRenderer;

/**
 * Shows one Quran page, opened with the zero-based index in the "ShowPageNo" extra. The page is
 * drawn by CurlRenderer in the colours Settings_quran stores.
 */
public class GoToQuran extends AppCompatActivity implements CurlRenderer.PageCallback {
    /**
     * Pages are indexed from 0 to PAGE_COUNT - 1; the number shown is index + 1.
     */
    static final int PAGE_COUNT = 727;

    GLSurfaceView pageView;
    CurlRenderer renderer;
    CurlPage page;
    TextView pageNoText;
    Button previousButton, nextButton, bookmarkButton, settingsButton;
    SharedPreferences prefs;
    /**
     * The zero-based index of the page on screen, set from the starting extra and then changed by
     * the previous and next buttons.
     */
    int pageNo;

    /**
     * Shows the current page's number and redraws it. The index is stored as "lastviewed", which
     * MainActivity_quran_newclass resumes from.
     */
    void showPage() {
        pageNoText.setText("Page " + (pageNo + 1) + " / " + PAGE_COUNT);
        // apply writes in the background and the last value wins, so quick paging leaves only the
        // final page stored.
        prefs.edit().putInt("lastviewed", pageNo).apply();
        pageView.requestRender();
    }

    /**
     * Stores the shown page as a bookmark: the key holds "bookmark" and the value is "label|page"
     * with the one-based page, as Bookmarks reads it. Bookmarking a page again overwrites it.
     */
    void bookmarkPage() {
        // Index 4 gives the key "bookmark_5" with the value "Page 5|5".
        prefs.edit().putString("bookmark_" + (pageNo + 1), "Page " + (pageNo + 1) + "|" + (pageNo + 1)).apply();
        Toast.makeText(this, "Bookmarked page " + (pageNo + 1), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the colours Settings_quran stores, with the defaults of its preview: a white page
     * (transparent over the white background), black text and no overlay.
     */
    void applyColors() {
        page.setColors(prefs.getInt("pagepresetcolor", Color.TRANSPARENT), prefs.getInt("fontcolor", Color.BLACK), prefs.getInt("overlaycolor", Color.TRANSPARENT));
        // Needed because the surface draws only on request; without it, new colours would wait for
        // the next page turn.
        pageView.requestRender();
    }

    public void setClickListeners() {
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at index 0, and the next button stops at PAGE_COUNT - 1, so button presses
                // keep pageNo in range.
                if (pageNo > 0) {
                    pageNo--;
                    showPage();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageNo < PAGE_COUNT - 1) {
                    pageNo++;
                    showPage();
                }
            }
        });
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookmarkPage();
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GoToQuran.this, Settings_quran.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.go_to_quran);
        // Opened before showPage, which writes to it.
        prefs = getSharedPreferences("QuranPak", Context.MODE_PRIVATE);
        pageNo = getIntent().getIntExtra("ShowPageNo", 0);

        pageView = (GLSurfaceView) findViewById(R.id.quran_page_view);
        pageNoText = (TextView) findViewById(R.id.quran_page_no);
        previousButton = (Button) findViewById(R.id.quran_btn_previous);
        nextButton = (Button) findViewById(R.id.quran_btn_next);
        bookmarkButton = (Button) findViewById(R.id.quran_btn_bookmark);
        settingsButton = (Button) findViewById(R.id.quran_btn_settings);

        page = new CurlPage();
        renderer = new CurlRenderer(this);
        // The page is added before setRenderer starts the GL thread, so the first frame already
        // has it.
        renderer.addPage(page);
        // GLSurfaceView accepts setRenderMode only once a renderer is set, so this order must
        // stay.
        pageView.setRenderer(renderer);
        // The page only changes on a page turn or a colour change, which request a frame.
        pageView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        setClickListeners();
        // Shows the starting page and records it as "lastviewed" straight away.
        showPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView must be told about the activity's pause and resume to stop and restart its
        // rendering thread; onPause below does the other half.
        pageView.onResume();
        // Colours may have changed in Settings_quran while this screen was paused.
        applyColors();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageView.onPause();
    }

    /**
     * A new surface clears to black; the page's background, seen through a transparent page
     * colour, is white. Runs on the GL thread.
     */
    @Override
    public void onSurfaceReady() {
        renderer.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onDrawStart() {
    }

    /**
     * The renderer has laid out its page rectangle; the page fills it. Runs on the GL thread.
     */
    @Override
    public void onSizeChanged(int width, int height) {
        // Runs on every size change, so after a rotation the page is fitted to the new rectangle.
        page.setRect(renderer.getPageRect(1));
    }
}
