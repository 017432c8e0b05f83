/*
 * Finds the launcher activity by resolving a MAIN/LAUNCHER intent through the package manager
 * instead of naming it. It then checks the splash-to-home hand-off against wall-clock time, and
 * checks the home screen's start button.
 */
package com.cyvotor.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as Android starts it: its launcher activity, then home. Run alone, it starts the app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherSplashOpensHomeAfterItsDelayAndFinishes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        String launcher = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
                .setup().get();
        // Nothing may start during setup, because home must wait for the delay.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Polls every 100 ms for up to 20 s of real time, idling the main looper each round; the
        // real sleep lets the wall clock advance for the check below.
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 20_000) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Requires at least 3,900 ms of real time before the splash finishes, so a splash that
        // closes early fails.
        assertTrue(System.currentTimeMillis() - start >= 3_900);
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeStartOpensTheListAndStaysBehindIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.start_tips).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Home must stay open so that going back from the list returns to it.
        assertFalse(home.isFinishing());
    }
}
