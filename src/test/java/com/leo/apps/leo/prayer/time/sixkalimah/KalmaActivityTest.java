/*
 * Walks the six kalimas screen through one flow. A list row opens the detail, paging forward from
 * the sixth wraps to the first and back again, play swaps the button image and replaces the
 * player, back returns to the list before it finishes the activity, and destroy releases the last
 * player. The public mediaPlayer field is read directly to check player states.
 */
package com.leo.apps.leo.prayer.time.sixkalimah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The six kalimas list, detail, paging, play/pause and back. */
@RunWith(RobolectricTestRunner.class)
public class KalmaActivityTest {

    private static String text(KalmaActivity_main a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listOpensDetailThatPagesRoundPlaysAndGoesBack() {
        // Each source reports a 60 s length, so playback is still running when the asserts read
        // it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<KalmaActivity_main> controller = Robolectric.buildActivity(KalmaActivity_main.class).setup();
        KalmaActivity_main a = controller.get();
        View list = a.findViewById(R.id.dua_rv);
        View detail = a.findViewById(R.id.main_layout);
        ImageView play = a.findViewById(R.id.play);
        // The play button stays hidden while the list is shown.
        assertEquals(View.GONE, play.getVisibility());

        a.findViewById(R.id.sixth_kalima).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertTrue(text(a, R.id.kalimah_name_english).startsWith("Sixth Kalima"));

        // Next from the sixth kalima wraps round to the first.
        a.findViewById(R.id.next).performClick();
        assertTrue(text(a, R.id.kalimah_name_english).startsWith("First Kalima"));
        assertEquals("لَا إِلٰهَ إِلَّا اللهُ مُحَمَّدٌ رَسُولُ اللهِ", text(a, R.id.kalimah_arabic));
        assertEquals("Laa ilaaha illallahu Muhammadur Rasoolullah", text(a, R.id.kalima_eng));
        assertEquals("There is no god but Allah, Muhammad is the Messenger of Allah.",
                text(a, R.id.eng_meaning));
        a.findViewById(R.id.pre).performClick();
        assertTrue(text(a, R.id.kalimah_name_english).startsWith("Sixth Kalima"));

        // The player held before play is kept, to check it was released (state END) when play
        // replaced it.
        MediaPlayer idle = a.mediaPlayer;
        play.performClick();
        assertEquals(R.drawable.pause, image(play));
        assertTrue(a.mediaPlayer.isPlaying());
        // each player is released when replaced, the last one when the screen closes
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());

        // The first back press closes the detail, stops playback and restores the play image
        // without finishing; only the second finishes.
        a.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(R.drawable.play, image(play));
        assertFalse(a.mediaPlayer.isPlaying());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        controller.destroy();
        // After destroy, the player in use at that point is expected to be released too.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.mediaPlayer).getState());
    }
}
