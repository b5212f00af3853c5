/*
 * Robolectric tests for the launch path. The splash screen opens the terms screen or the main
 * screen. The terms screen's checkbox sets the FIRSTIME flag in PrefsStore and gates the Get
 * Started button. The welcome screen asks for both location permissions and moves on only when
 * both are granted. Permissions are granted through the shadow application, and the next activity
 * is read from the shadow's started intents.
 */
package com.leo.apps.leo.prayer.time.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.AppIntroduction.PrefsStore;
import com.leo.apps.leo.prayer.time.AppIntroduction.WelcomeActivity_newintro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Start, terms and welcome screens. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * assertArrayEquals compares in order, so this order must match the order in which the welcome
     * screen requests them.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();

    private String afterSplash() {
        Activity splash = Robolectric.buildActivity(Splash_newactivity.class).setup().get();
        // Advances the main looper by 8 seconds of virtual time so the splash's delayed step has
        // run before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensMainOnlyWithTermsAgreedAndPermission() {
        // The flag alone leads to the terms screen; only the flag together with the location
        // permission leads to the main screen.
        new PrefsStore(app).saveFlag("FIRSTIME", true);
        assertEquals(Introduction_newactivity.class.getName(), afterSplash());
        shadowOf(app).grantPermissions(LOCATION);
        assertEquals(MainActivity_newactivity.class.getName(), afterSplash());
    }

    @Test
    public void splashInTheBackgroundOpensNothingUntilItIsBack() {
        ActivityController<Splash_newactivity> splash = Robolectric.buildActivity(Splash_newactivity.class).setup();
        // While stopped, the elapsed delay must start nothing; once the splash resumes, another 8
        // seconds makes it open the terms screen.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(Introduction_newactivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsGateGetStartedAndOpenLinks() {
        Activity intro = Robolectric.buildActivity(Introduction_newactivity.class).setup().get();
        CheckBox box = intro.findViewById(R.id.agreementCheckBox);
        Button start = intro.findViewById(R.id.getStarted);
        assertFalse(start.isEnabled());
        box.setChecked(true);
        assertTrue(start.isEnabled());
        // Ticking the box saves the flag immediately and unticking clears it, before Get Started
        // is ever pressed.
        assertTrue(new PrefsStore(app).loadFlag("FIRSTIME"));
        box.setChecked(false);
        assertFalse(start.isEnabled());
        assertFalse(new PrefsStore(app).loadFlag("FIRSTIME"));

        for (int id : new int[]{R.id.termofuse, R.id.privacyPolicy}) {
            intro.findViewById(id).performClick();
            Intent link = shadowOf(intro).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // Only the scheme is checked, so each link must open an https page.
            assertEquals("https", link.getData().getScheme());
        }

        box.setChecked(true);
        // Without the location permission, Get Started goes to the welcome screen; once it is
        // granted, the rebuilt screen goes straight to main.
        start.performClick();
        assertEquals(WelcomeActivity_newintro.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        shadowOf(app).grantPermissions(LOCATION);
        intro = Robolectric.buildActivity(Introduction_newactivity.class).setup().get();
        ((CheckBox) intro.findViewById(R.id.agreementCheckBox)).setChecked(true);
        intro.findViewById(R.id.getStarted).performClick();
        assertEquals(MainActivity_newactivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeOpensMainOnceBothPermissionsAreGranted() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity_newintro.class).setup().get();
        assertArrayEquals(LOCATION, shadowOf(welcome).getLastRequestedPermission().requestedPermissions);
        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // Removes the intent started by the permission request, so later reads see only what the
        // activity itself starts.
        shadowOf(welcome).getNextStartedActivity(); // the permission dialog

        // With one of the two permissions denied, the screen starts nothing and stays open.
        welcome.onRequestPermissionsResult(1, LOCATION, new int[]{granted, denied});
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        Object asked = shadowOf(welcome).getLastRequestedPermission();
        welcome.findViewById(R.id.welcome_allow_btn).performClick();
        // The allow button must issue a fresh permission request, not leave the earlier one in
        // place.
        assertNotSame(asked, shadowOf(welcome).getLastRequestedPermission());
        shadowOf(welcome).getNextStartedActivity();
        // With both granted, the welcome screen opens main and finishes.
        welcome.onRequestPermissionsResult(1, LOCATION, new int[]{granted, granted});
        assertEquals(MainActivity_newactivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
