/*
 * Drives the tasbeeh counter screen through Robolectric. It switches to rounds of 33, counts taps,
 * and checks where the counter wraps and what total is stored. It then toggles the sound,
 * recreates the activity to see what survives, and resets the total through the confirm dialog.
 * Before each test the static store cached by PrayerPrefs is cleared, and every MediaPlayer is
 * given media info so the tick sound can start.
 */
package com.leo.apps.leo.prayer.time.AllahNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import prayer.ui.PrayerPrefs;

/** The tasbeeh counter, its rounds, stored total, reset and sound. */
@RunWith(RobolectricTestRunner.class)
public class TasbeehTest {

    @Before
    public void freshPrefs() {
        // PrayerPrefs holds its store in the static field "prefs", which outlives a test's
        // application; nulling it keeps an earlier test's values and store from leaking in.
        ReflectionHelpers.setStaticField(PrayerPrefs.class, "prefs", null);
        // Every data source reports a 100 ms length with no preparation delay; ShadowMediaPlayer
        // needs this info for a source before it can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static String text(Tasbeeh_new a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    /** Waits out the bead animation, then touches the screen once. */
    private static void tap(Tasbeeh_new a) {
        // 600 ms of main-looper time is run before every touch, the first included, so each tap
        // meets an idle screen.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (10, 300) is sent, with no ACTION_UP, so the test expects the
        // count to move on the down event alone.
        a.findViewById(R.id.main_layout).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
    }

    private static int image(Tasbeeh_new a, int id) {
        // getCreatedFromResId gives the drawable resource the image was set from, which lets the
        // test compare images with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void roundsAddToTheStoredTotalThatResetZeroesAndRecreateKeeps() {
        ActivityController<Tasbeeh_new> controller = Robolectric.buildActivity(Tasbeeh_new.class).setup();
        Tasbeeh_new a = controller.get();
        assertEquals("0", text(a, R.id.totalCounter));
        assertEquals("/99", text(a, R.id.nintyNineCounter));

        // one tap switches to 33
        a.findViewById(R.id.count_btn).performClick();
        assertEquals("/33", text(a, R.id.nintyNineCounter));
        assertEquals(R.drawable.thirtythree, image(a, R.id.count_btn));

        tap(a);
        assertEquals("1", text(a, R.id.counter));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.tickPlayer).getState());
        for (int i = 2; i <= 34; i++) {
            tap(a);
        }
        // the 34th tap closes the round of 33 and starts the next one
        assertEquals("1", text(a, R.id.counter));
        // Trace in rounds of 33: taps 1 to 33 fill the round and the 34th wraps the counter to 1.
        // The shown total counts all 34 taps, while "totalcounter" holds 33, the taps of closed
        // rounds only.
        assertEquals("34", text(a, R.id.totalCounter));
        assertEquals("33", PrayerPrefs.getString("totalcounter", ""));

        assertEquals(R.drawable.on_sound, image(a, R.id.sound_btn));
        a.findViewById(R.id.sound_btn).performClick();
        assertEquals(R.drawable.sound_off, image(a, R.id.sound_btn));
        // The sound choice is stored under "tasbeehsound"; a default of true here fails the assert
        // if nothing was written.
        assertFalse(PrayerPrefs.getBoolean("tasbeehsound", true));

        // leaving, however often, stores the total once
        controller.pause().resume();
        // The recreated screen still shows 34, not a larger number, so the pause and the destroy
        // together add the open round's tap to the stored total only once.
        controller.recreate();
        // recreate replaces the activity instance, so views must be read from the new one.
        a = controller.get();
        assertEquals("34", text(a, R.id.totalCounter));
        assertEquals(R.drawable.sound_off, image(a, R.id.sound_btn));

        a.findViewById(R.id.tasbeeh_ball_twelle).performClick();
        // Picking a bead in the chooser changes the image of drop_tasbeeh_ball_one to that bead's
        // drawable.
        assertEquals(R.drawable.tasbeeh_ball_twelle, image(a, R.id.drop_tasbeeh_ball_one));

        a.findViewById(R.id.reset_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is run after the positive button so any posted work finishes before both the
        // stored and the shown total are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("0", PrayerPrefs.getString("totalcounter", ""));
        assertEquals("0", text(a, R.id.totalCounter));
    }
}
