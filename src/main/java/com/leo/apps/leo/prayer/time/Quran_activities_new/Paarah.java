/*
 * Lists the Quran's paarahs from the string array R.array.paarah and opens the reader at the one
 * tapped. Each entry holds a name and a one-based start page separated by "|". The tap handler
 * parses the page, and openPage converts it to the zero-based ShowPageNo that GoToQuran reads.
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
import android.widget.LinearLayout;

import app.listeners.select.ItemSelectListener;

import quran.reader.lib.ui.list.widget.adapter.ParahAdapter;

import com.leo.AlIslamiah.R;

public class Paarah extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ParahAdapter adapter;
    String[] parahNames;

    LinearLayout bannerContainer;

    /**
     * Subtracts 1, so an entry whose page part is 22 opens index 21.
     */
    public void openPage(int page) {
        Intent intent = new Intent(this, GoToQuran.class);
        intent.putExtra("ShowPageNo", page - 1);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paarah);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The adapter and the tap handler both index this same array, so a tapped position maps
        // straight to its entry.
        parahNames = getResources().getStringArray(R.array.paarah);
        recyclerView = (RecyclerView) findViewById(R.id.lv_Parah);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new ParahAdapter(this, parahNames, new ItemSelectListener() {
            @Override
            public void onItemSelected(View v, int position) {
                // Each entry needs a "|" followed by an integer; otherwise reading part 1 or
                // parsing it throws.
                String[] parahPage = parahNames[position].split("[|]");
                openPage(Integer.parseInt(parahPage[1]));
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return false;
    }
}
