/*
 * Robolectric tests for the compass screen. compassAt writes the location into
 * MainActivity_newactivity's static fields and builds the activity. angle reads the bearing text,
 * and turnedTo reads, by reflection, the target angle of the rotation animation on a view. Whether
 * an orientation sensor is registered with the shadow SensorManager before the build decides if
 * the "no compass" button is hidden.
 */
package com.leo.apps.leo.prayer.time.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import prayer.ui.PrayerPrefs;

/** The compass shows the bearing and turns with the orientation sensor. */
@RunWith(RobolectricTestRunner.class)
public class QiblaActivityTest {

    /**
     * The statics are read during setup, so they are set before building.
     */
    private static QiblaActivity_newactivity compassAt(double lat, double lon) {
        MainActivity_newactivity.latitude = lat;
        MainActivity_newactivity.longitude = lon;
        return Robolectric.buildActivity(QiblaActivity_newactivity.class).setup().get();
    }

    private static String angle(QiblaActivity_newactivity a) {
        return ((TextView) a.findViewById(R.id.qiblaangle)).getText().toString();
    }

    private static float turnedTo(QiblaActivity_newactivity a, int id) {
        return ReflectionHelpers.getField(a.findViewById(id).getAnimation(), "mToDegrees");
    }

    @Test
    public void showsTheBearingAndTurnsWithTheSensor() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);

        // The bearing text is the whole number, a space and the degree sign: 58 from New York and
        // 256 from Islamabad.
        assertEquals("58 \u00B0", angle(compassAt(40.71, -74.01)));
        QiblaActivity_newactivity a = compassAt(33.68, 73.04);
        assertEquals("256 \u00B0", angle(a));
        // Hidden because an orientation sensor was added before this activity was built.
        assertEquals(View.GONE, a.findViewById(R.id.compassSupport).getVisibility());

        // An azimuth of 90.3 turns the dial and the needle to -90, so the reading is rounded to
        // whole degrees and negated.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{90.3f, 0f, 0f}).build());
        assertEquals(-90f, turnedTo(a, R.id.imageCompass), 0f);
        assertEquals(-90f, turnedTo(a, R.id.needle), 0f);

        a.findViewById(R.id.qibla_back_btn).performClick();
        assertEquals("qibla_activity", PrayerPrefs.getString("qibla_last_state", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutACompassTheButtonOpensTheMap() {
        QiblaActivity_newactivity a = compassAt(33.68, 73.04);
        View support = a.findViewById(R.id.compassSupport);
        // No orientation sensor is registered in this test, so the fallback button shows.
        assertEquals(View.VISIBLE, support.getVisibility());
        support.performClick();
        assertEquals(MapsActivity_newactivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
