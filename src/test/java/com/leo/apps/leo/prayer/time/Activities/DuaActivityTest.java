/*
 * Drives Dua_newactivity under Robolectric. tapRow flushes the main looper so the RecyclerView has
 * laid out its holders, then clicks one. The test checks that a tap swaps the list for a detail
 * panel holding that dua's texts. It also checks that both the back button and onBackPressed
 * return to the list, and that a second back finishes the activity.
 */
package com.leo.apps.leo.prayer.time.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The dua list, its detail panel and the way back. */
@RunWith(RobolectricTestRunner.class)
public class DuaActivityTest {

    private static String text(Dua_newactivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tapRow(Dua_newactivity a, int position) {
        // Without this idle, pending layout can leave findViewHolderForAdapterPosition returning
        // null, and the click below would throw NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.dua_rv);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tapShowsTheDuaAndBackReturnsToTheListThenCloses() {
        Dua_newactivity a = Robolectric.buildActivity(Dua_newactivity.class).setup().get();
        View list = a.findViewById(R.id.listView);
        View detail = a.findViewById(R.id.main_layout);
        tapRow(a, 2);
        // the first row on screen: its number and English title
        assertEquals("1", text(a, R.id.dua_row_number));
        assertEquals("Before eating", text(a, R.id.dua_row_title));
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Row 2 is "Entering the mosque", and the panel fills the English, Urdu and Arabic fields
        // from that same entry.
        assertEquals("Entering the mosque", text(a, R.id.dua_name_english));
        assertEquals("مسجد میں داخل ہونے کی دعا", text(a, R.id.dua_name_urdu));
        assertEquals("اَللّٰهُمَّ افْتَحْ لِيْ أَبْوَابَ رَحْمَتِكَ", text(a, R.id.Dua_arabic));
        assertEquals("اے اللہ! میرے لیے اپنی رحمت کے دروازے کھول دے۔", text(a, R.id.urdu_meaning));
        assertEquals("O Allah, open for me the doors of Your mercy.", text(a, R.id.meaning_english));

        a.findViewById(R.id.back_btn_dua).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, detail.getVisibility());
        // The back button only swaps the panels; the activity stays open.
        assertFalse(a.isFinishing());

        tapRow(a, 0);
        assertEquals("Before eating", text(a, R.id.dua_name_english));
        // onBackPressed follows the same rule: with the detail showing it returns to the list, and
        // only with the list showing does it finish.
        a.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
