/*
 * Robolectric check of the names screen: it builds and lays out the activity, reads the first and
 * the last row of its RecyclerView, then taps the back button and expects the activity to finish.
 */
package com.leo.apps.leo.prayer.time.AllahNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 99 names screen. */
@RunWith(RobolectricTestRunner.class)
public class AllahNamesTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void lists99NumberedNamesWithMeanings() {
        AllahName_Activity_new a = Robolectric.buildActivity(AllahName_Activity_new.class).setup().get();
        // Running pending main-looper work first lets the list lay out, so position 0 has a view
        // holder to read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.names_rv);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(99, adapter.getItemCount());

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1.", text(first, R.id.count));
        assertEquals("Ar-Rahman", text(first, R.id.LVname));
        assertEquals("The Most Gracious", text(first, R.id.LVmeaning));

        // Position 98 is normally off screen and has no laid-out holder, so the test creates one
        // and binds the 99th entry into it by hand.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 98);
        assertEquals("99.", text(holder.itemView, R.id.count));
        assertEquals("As-Sabur", text(holder.itemView, R.id.LVname));
        assertEquals("The Patient", text(holder.itemView, R.id.LVmeaning));

        a.findViewById(R.id.names_back_btn).performClick();
        // isFinishing turns true as soon as finish is called, so no further lifecycle steps are
        // needed to see the back button's effect.
        assertTrue(a.isFinishing());
    }
}
