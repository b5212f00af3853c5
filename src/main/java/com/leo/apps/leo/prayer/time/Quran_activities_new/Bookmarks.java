/*
 * Lists the Quran bookmarks kept in the "QuranPak" shared preferences and opens the reader at a
 * tapped bookmark's page. Each time the screen resumes, LoadBookmarksTask collects on a background
 * thread the value of every preference whose key contains "bookmark". Then, on the UI thread, it
 * toggles the list and empty-text views and attaches a fresh BookmarkAdapter. A tap splits the
 * stored string on "|" and passes the second part to openPage as a one-based page number.
 */
package com.leo.apps.leo.prayer.time.Quran_activities_new;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.listeners.select.ItemSelectListener;

import quran.reader.lib.ui.list.widget.adapter.BookmarkAdapter;

import com.leo.AlIslamiah.R;

import java.util.ArrayList;
import java.util.Map;

public class Bookmarks extends AppCompatActivity {
    SharedPreferences prefs;
    ArrayList<String> bookmarks;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    BookmarkAdapter adapter;
    TextView emptyView;

    /**
     * Bookmarks hold one-based page numbers, while GoToQuran reads a zero-based index from
     * ShowPageNo, so page 12 is sent as 11.
     */
    public void openPage(int page) {
        Intent intent = new Intent(this, GoToQuran.class);
        intent.putExtra("ShowPageNo", page - 1);
        startActivity(intent);
    }


    void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    void setupViews() {
        // prefs must be set here before onResume starts the load task, which reads it from the
        // background thread.
        prefs = getSharedPreferences("QuranPak", Context.MODE_PRIVATE);
        prefs.edit();
        emptyView = (TextView) findViewById(R.id.tv_Nothing);
        recyclerView = (RecyclerView) findViewById(R.id.lv_Bookmarks);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        setupViews();
        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up bookmarks that were added or removed while this
        // screen was hidden.
        new LoadBookmarksTask().execute();
    }

    class LoadBookmarksTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // getAll returns every entry in the file, so the filter below keeps only entries whose
            // key contains "bookmark" anywhere, and it turns values of any type into strings.
            Map<String, ?> allEntries = prefs.getAll();
            bookmarks = new ArrayList<>();

            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                if (entry.getKey().contains("bookmark"))
                    bookmarks.add(entry.getValue().toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With no matching entries the list is hidden and the empty-text view is shown
            // instead.
            if (bookmarks.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // A later load fills a new list, so a tap reads the one this adapter shows.
            final ArrayList<String> shown = bookmarks;
            adapter = new BookmarkAdapter(Bookmarks.this, bookmarks, new ItemSelectListener() {
                @Override
                public void onItemSelected(View v, int position) {
                    // "[|]" is a character class, so the pipe is matched literally and not read as
                    // regex alternation; for "Name|12", part 1 is "12".
                    String[] bookmarkPage = shown.get(position).split("[|]");
                    openPage(Integer.parseInt(bookmarkPage[1]));
                }
            });
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
