/*
 * Shows the names of Allah in a vertical list. onCreate inflates allah_names, gives names_rv a
 * LinearLayoutManager and a NamesAdapter built from this activity, and makes the back image finish
 * the activity, which returns to the screen that opened it.
 */
package com.leo.apps.leo.prayer.time.AllahNames;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.leo.AlIslamiah.R;

/**
 * Lists the 99 names of Allah through NamesAdapter. The back button closes the screen.
 */
public class AllahName_Activity_new extends AppCompatActivity {
    RecyclerView namesRecycler;
    NamesAdapter namesAdapter;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allah_names);

        namesRecycler = (RecyclerView) findViewById(R.id.names_rv);
        // A RecyclerView lays out no rows until it has a layout manager, so this is set before the
        // adapter.
        namesRecycler.setLayoutManager(new LinearLayoutManager(this));
        namesAdapter = new NamesAdapter(this);
        namesRecycler.setAdapter(namesAdapter);

        backButton = (ImageView) findViewById(R.id.names_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
