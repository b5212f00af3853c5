/*
 * Robolectric tests for the qibla map activity, opened at a fixed location. They check what the
 * map did by reading the messages it logged under the "GoogleMap" tag, and they also check the
 * views it shows and the activities it starts. The coordinates go into MainActivity_newactivity's
 * static fields before the build, so the markers and the line placed during setup carry them.
 */
package com.leo.apps.leo.prayer.time.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

import com.leo.AlIslamiah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import prayer.ui.PrayerPrefs;

/** The qibla map; the map stand-in logs what it is told under the tag "GoogleMap". */
@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    private MapsActivity_newactivity a;

    @Before
    public void openMap() {
        // These must be set before buildActivity, because the markers and the line are already
        // logged once setup() returns.
        MainActivity_newactivity.latitude = 33.68;
        MainActivity_newactivity.longitude = 73.04;
        a = Robolectric.buildActivity(MapsActivity_newactivity.class).setup().get();
    }

    /**
     * Joins every message with a trailing newline, so endsWith can check the most recent calls and
     * their order.
     */
    private static String mapLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleMap")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void placesBothMarkersAndTheLineAndItsControlsWork() {
        String log = mapLog();
        assertTrue(log, log.contains("addMarker My Location 33.68,73.04"));
        assertTrue(log, log.contains("addMarker Kaaba  21.423644,39.826292"));
        assertTrue(log, log.contains("addPolyline [33.68,73.04, 21.423644,39.826292]"));
        assertTrue(log, log.contains("pattern [dash 20.0, gap 20.0]"));

        a.findViewById(R.id.setting_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Clicks item1 to item4 in that order; the expected map types are then 2, 3, 4 and 1.
        for (int id : new int[]{R.id.item1, R.id.item2, R.id.item3, R.id.item4}) {
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        }
        // Ends with setMapType 1, so the last item returns the map to the type 1 it would
        // otherwise be left off.
        assertTrue(mapLog().endsWith("setMapType 2\nsetMapType 3\nsetMapType 4\nsetMapType 1\n"));

        View zoomIn = a.findViewById(R.id.zoom_in_btn);
        View zoomOut = a.findViewById(R.id.zoom_out_btn);
        // Each zoom button moves the camera to the user's location, hides itself and shows the
        // other one: in gives zoom 30, out gives zoom 0.
        zoomIn.performClick();
        assertTrue(mapLog().endsWith("33.68,73.04 zoom 30.0\n"));
        assertEquals(View.VISIBLE, zoomOut.getVisibility());
        assertEquals(View.GONE, zoomIn.getVisibility());
        zoomOut.performClick();
        assertTrue(mapLog().endsWith("33.68,73.04 zoom 0.0\n"));
        assertEquals(View.VISIBLE, zoomIn.getVisibility());
        assertEquals(View.GONE, zoomOut.getVisibility());

        a.findViewById(R.id.compass_brn).performClick();
        assertEquals(QiblaActivity_newactivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The compass button also closes the map, so the two do not stack.
        assertTrue(a.isFinishing());
    }

    @Test
    public void backStoresTheMapAsLastQiblaScreen() {
        a.findViewById(R.id.back_btn_map).performClick();
        // Back records "maps_activity" under qibla_last_state, the same key the compass screen
        // writes "qibla_activity" to.
        assertEquals("maps_activity", PrayerPrefs.getString("qibla_last_state", ""));
        assertTrue(a.isFinishing());
    }
}
