/*
 * Finds the launcher activity through the package manager instead of naming it, starts it, runs 8
 * seconds of main-looper time, then builds whichever activity the splash started from the captured
 * intent. The visible text of each screen is printed by a depth-first walk of its decor view. With
 * no stored state the app is expected to land on Introduction_newactivity.
 */
package com.leo.apps.leo.prayer.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leo.apps.leo.prayer.time.Activities.Introduction_newactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app as the README says: the manifest's launcher activity, the splash delay, then the
 * screen it reaches, printed with its visible text. On a new device that is the terms screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherReachesTermsScreen() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first matching launcher is taken; with none, get(0) throws.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
        print(splash);

        // idleFor runs every task posted with a delay up to 8 seconds ahead, which has to cover
        // the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // If the splash started nothing, this is null and getComponent throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The captured intent is passed on so the reached screen sees the same extras.
        Activity reached = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        print(reached);
        assertEquals(Introduction_newactivity.class, reached.getClass());
    }

    private static void print(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + text);
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is GONE or INVISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views add nothing; each text is put on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
