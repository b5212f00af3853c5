/*
 * Surah index screen. onCreate loads R.array.surah and shows it through ParahAdapter in a vertical
 * RecyclerView with dividers. On selection it parses the entry's page number and passes it to
 * openPage, which starts GoToQuran. The up arrow in the action bar behaves as back.
 */
package com.leo.apps.leo.prayer.time.Quran_activities_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import app.listeners.select.ItemSelectListener;

import quran.reader.lib.ui.list.widget.adapter.ParahAdapter;

import com.leo.AlIslamiah.R;

/**
 * Lists the surah entries from R.array.surah and opens the chosen one's starting page, as Paarah
 * does for the paarahs.
 */
public class Surah extends AppCompatActivity {
    RecyclerView recyclerView;
    ParahAdapter adapter;
    /**
     * Kept as a field so the selection listener can read the full entry, page part included, for
     * the chosen position.
     */
    String[] surahNames;

    /**
     * Entries hold one-based pages and GoToQuran takes a zero-based index.
     */
    public void openPage(int page) {
        Intent intent = new Intent(this, GoToQuran.class);
        // Page 1 is sent as index 0.
        intent.putExtra("ShowPageNo", page - 1);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        surahNames = getResources().getStringArray(R.array.surah);
        recyclerView = (RecyclerView) findViewById(R.id.lv_Surah);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list's own size does not depend on its contents, so RecyclerView can skip measuring
        // itself when items change.
        recyclerView.setHasFixedSize(true);

        adapter = new ParahAdapter(this, surahNames, new ItemSelectListener() {
            @Override
            public void onItemSelected(View v, int position) {
                // Each array entry is "name|page".
                String[] surahPage = surahNames[position].split("[|]");
                // split takes a regex, in which a bare | would split between every character,
                // hence the class [|]. An entry with no page part, or a non-number there, throws
                // at this point.
                openPage(Integer.parseInt(surahPage[1]));
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like the back button and closes this screen.
            onBackPressed();
        }
        return false;
    }
}
