/*
 * Exercises the Quran reader screens. These are the menu's go-to-page dialog and resume button,
 * the page viewer's next, previous and bookmark buttons with the stored last page, and the
 * bookmark, paarah and surah lists. It also checks that the chosen font colour reaches the OpenGL
 * renderer. Every screen is opened with a "ShowPageNo" extra. Navigation is checked through the
 * next started intent, which must target GoToQuran with a zero-based page, and the last page and
 * settings sit in the "QuranPak" SharedPreferences.
 */
package com.leo.apps.leo.prayer.time.Quran_activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuranTest {

    static <T extends Activity> T open(Class<T> c, int page) {
        // Every screen gets the extra, even those that show no page, so one helper opens them all.
        return Robolectric.buildActivity(c, new Intent().putExtra("ShowPageNo", page)).setup().get();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("QuranPak", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts the activity started GoToQuran at the given zero-based page. */
    static void assertOpened(Activity a, int page) {
        // getNextStartedActivity removes the intent it returns, so each call checks one start; if
        // nothing was started it returns null and getComponent throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GoToQuran.class.getName(), i.getComponent().getClassName());
        assertEquals(page, i.getIntExtra("ShowPageNo", -1));
    }

    /** Lays the list out and taps the row at position. */
    static void tapRow(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        // Measuring and laying out at 480 by 800 makes the RecyclerView create holders for its
        // visible rows; without a layout findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void goToPageOpensOnlyPagesOneTo727() {
        MainActivity_quran_newclass menu = open(MainActivity_quran_newclass.class, 0);
        // Empty text, 0, 728 (one past the last page), a number too large for an int, then the
        // valid 5. The valid input comes last so the one started intent can be checked after the
        // loop.
        for (String input : new String[]{"", "0", "728", "99999999999", "5"}) {
            // The toast record is cleared each time so a toast from an earlier input cannot
            // satisfy this input's assert.
            ShadowToast.reset();
            menu.findViewById(R.id.btn_GoToPage).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((TextInputLayout) dialog.findViewById(R.id.inputnumber)).getEditText().setText(input);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            if (!input.equals("5")) {
                assertEquals("Invalid page number.", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(menu).getNextStartedActivity());
            }
        }
        // The typed page 5 is 1-based and opens at zero-based page 4.
        assertOpened(menu, 4);
    }

    @Test
    public void resumeOpensLastViewedPage() {
        MainActivity_quran_newclass menu = open(MainActivity_quran_newclass.class, 0);
        menu.findViewById(R.id.btn_Resume).performClick();
        // With no "lastviewed" stored, resume is expected to open page index 2.
        assertOpened(menu, 2);
        prefs().edit().putInt("lastviewed", 40).commit();
        menu.findViewById(R.id.btn_Resume).performClick();
        assertOpened(menu, 40);
    }

    @Test
    public void pageTurnsAreStoredAndBookmarksListed() {
        // AsyncTask work runs inline on the calling thread, so the bookmark list is filled before
        // the asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bookmarks empty = open(Bookmarks.class, 0);
        idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_Nothing).getVisibility());

        GoToQuran page = open(GoToQuran.class, 726);
        // Starting at index 726, the last page, next leaves the page unchanged and two previous
        // steps reach 724. That index is shown 1-based as "Page 725 / 727" and stored as
        // "lastviewed".
        page.findViewById(R.id.quran_btn_next).performClick();
        page.findViewById(R.id.quran_btn_previous).performClick();
        page.findViewById(R.id.quran_btn_previous).performClick();
        assertEquals("Page 725 / 727", ((TextView) page.findViewById(R.id.quran_page_no)).getText().toString());
        assertEquals(724, prefs().getInt("lastviewed", -1));
        page.findViewById(R.id.quran_btn_bookmark).performClick();

        Bookmarks bookmarks = open(Bookmarks.class, 0);
        idle();
        assertEquals(View.GONE, bookmarks.findViewById(R.id.tv_Nothing).getVisibility());
        tapRow(bookmarks, R.id.lv_Bookmarks, 0);
        // The bookmark saved on index 724 opens that same page.
        assertOpened(bookmarks, 724);
    }

    @Test
    public void paarahAndSurahOpenTheirStartPages() {
        Paarah paarah = open(Paarah.class, 0);
        tapRow(paarah, R.id.lv_Parah, 1);
        // Row 1, the second paarah, is expected to start at index 21, and row 2 of the surah list
        // at index 49.
        assertOpened(paarah, 21);
        Surah surah = open(Surah.class, 0);
        tapRow(surah, R.id.lv_Surah, 2);
        assertOpened(surah, 49);
    }

    @Test
    public void pickedColourShowsInPreviewAndOnTheDrawnPage() {
        Settings_quran settings = open(Settings_quran.class, 0);
        settings.findViewById(R.id.layout_Font_Color).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 9, 9);
        idle();
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) settings.findViewById(R.id.iv_Preview)).getColorFilter());

        GoToQuran page = open(GoToQuran.class, 0);
        final List<String> calls = new ArrayList<>();
        // A dynamic proxy records each GL10 call as its name followed by its arguments.
        // FloatBuffers are copied through duplicate, which keeps the renderer's buffer position
        // untouched, and printed as arrays; every call returns null.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class}, (p, m, args) -> {
            StringBuilder call = new StringBuilder(m.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof FloatBuffer) {
                    float[] f = new float[((FloatBuffer) arg).remaining()];
                    ((FloatBuffer) arg).duplicate().get(f);
                    arg = Arrays.toString(f);
                }
                call.append(' ').append(arg);
            }
            calls.add(call.toString());
            return null;
        });
        // The renderer's callbacks are called by hand in the order a GLSurfaceView would use:
        // create, resize to 100 by 200, then one frame.
        page.renderer.onSurfaceCreated(gl, null);
        page.renderer.onSurfaceChanged(gl, 100, 200);
        page.renderer.onDrawFrame(gl);
        // A white background, the page quad over the page rectangle, red text lines, no overlay.
        assertTrue(calls.contains("glClearColor 1.0 1.0 1.0 1.0"));
        // The page quad is expected at x from -0.5 to 0.5 and y from -1 to 1 for the 100 by 200
        // surface.
        assertTrue(calls.contains("glVertexPointer 2 5126 0 [-0.5, 1.0, -0.5, -1.0, 0.5, 1.0, 0.5, -1.0]"));
        assertTrue(calls.contains("glColor4f 1.0 0.0 0.0 1.0"));
        // The frame is expected to make exactly 16 glDrawArrays calls.
        assertEquals(16, calls.stream().filter(c -> c.startsWith("glDrawArrays")).count());
    }
}
