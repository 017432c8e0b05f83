/*
 * Robolectric tests of the list screen's tile clicks and its interstitial handling.
 * MaxInterstitialAd here logs each loadAd under its class name and answers on the main looper. The
 * tests see reloads by counting those log lines. The looper field drives both the ad's posted
 * callbacks and MainActivity's delayed retries.
 */
package com.cyvotor.food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /** The interstitial loads that the ad SDK's stand-in has logged, with their ad unit ids. */
    private static List<String> loads() {
        // Robolectric clears the log for each test, so the totals below count only this test's
        // loads.
        return ShadowLog.getLogsForTag("MaxInterstitialAd").stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void tileOpensDetailWithItsPositionAndShowsTheReadyInterstitial() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted load callback, so an ad is ready before the first tile is clicked.
        looper.idle();
        int[] tiles = {R.id.video1, R.id.video2, R.id.video3, R.id.video4,
                R.id.video5, R.id.video6, R.id.video7, R.id.video8};
        for (int position = 1; position <= 8; position++) {
            int loadsBefore = loads().size();
            ((ViewGroup) main.findViewById(tiles[position - 1])).getChildAt(0).performClick();
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(ActivityVideoDetailOffline.class.getName(), detail.getComponent().getClassName());
            // Tile n in the list above must send position n, the extra that the detail screen and
            // the player read.
            assertEquals(position, detail.getIntExtra("position", 0));
            // The ready ad is shown and hidden, and hiding it loads the next one.
            looper.idle();
            assertEquals(loadsBefore + 1, loads().size());
        }
    }

    @Test
    public void loadFailuresBackOffUpTo64SecondsAndADisplayFailureReloadsAtOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(List.of("loadAd " + main.getString(R.string.int_id)), loads());
        looper.idle();

        // The delay doubles from 2 s with each consecutive failure and is capped at 64 s, so the
        // seventh failure also waits 64 s.
        for (long wait : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            main.onAdLoadFailed("unit", null);
            assertEquals(Duration.ofSeconds(wait),
                    looper.getLastScheduledTaskTime().minusMillis(SystemClock.uptimeMillis()));
        }
        // The delayed reloads run and load ads, and a loaded ad starts the backoff over.
        looper.idleFor(Duration.ofSeconds(64));
        // One load at setup plus seven delayed reloads gives 8.
        assertEquals(8, loads().size());
        main.onAdLoadFailed("unit", null);
        assertEquals(Duration.ofSeconds(2),
                looper.getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis()));

        main.onAdDisplayFailed(null, null);
        assertEquals(9, loads().size());
        // Closing the screen drops its pending reload.
        controller.destroy();
        looper.idleFor(Duration.ofSeconds(64));
        assertEquals(9, loads().size());
    }
}
