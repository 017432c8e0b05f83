/*
 * Robolectric tests of the offline detail screen. Each opens ActivityVideoDetailOffline with a
 * chosen position extra, then checks the title, the thumbnail that Picasso swaps in, the back
 * button, and the player that a thumbnail tap starts. Thumbnails are compared by their top-left
 * pixel colour, so the drawables must differ there. Picasso's static state is reset before any
 * activity is built.
 */
package com.cyvotor.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityVideoDetailOfflineTest {
    @Before
    public void startPicassoAsTheAppWould() throws Exception {
        // Each test is a fresh start of the app, so Picasso starts over with this test's context.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Clearing the static field forces a new instance; otherwise an instance built for an
        // earlier test's application would be reused.
        singleton.set(null, null);
        // Registers the provider under the app id plus Picasso's suffix, so Picasso picks up this
        // test's context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cyvotor.food.com.squareup.picasso");
    }

    /**
     * A null position puts no extra at all, so the screen sees the missing case rather than an
     * explicit 0.
     */
    private static ActivityVideoDetailOffline open(Integer position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoDetailOffline.class);
        if (position != null)
            intent.putExtra("position", position);
        return Robolectric.buildActivity(ActivityVideoDetailOffline.class, intent).setup().get();
    }

    private static int resource(String name, String type) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, type, "com.cyvotor.food");
    }

    private static int colourOf(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable)
                .getPixel(0, 0);
    }

    /**
     * The cast works only once the view holds a BitmapDrawable; any other drawable type makes it
     * throw.
     */
    private static int colourOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void positionShowsItsTitleAndThumbnailAndBackCloses() throws Exception {
        for (int position = 1; position <= 8; position++) {
            ActivityVideoDetailOffline detail = open(position);
            assertEquals(detail.getString(resource("title_" + position, "string")),
                    ((TextView) detail.findViewById(R.id.video_title)).getText().toString());
            ImageView thumbnail = detail.findViewById(R.id.video_thumbnail);
            assertEquals(colourOf(R.drawable.ic_thumbnail), colourOf(thumbnail));

            // Picasso decodes on its own threads, then hands the bitmap over after its batch delay.
            int expected = colourOf(resource("vid_" + position, "drawable"));
            // Polls up to 200 times at 50 ms each, about 10 seconds of real and looper time,
            // before the final assertion fails.
            for (int wait = 0; wait < 200 && colourOf(thumbnail) != expected; wait++) {
                // The real sleep lets Picasso's worker threads decode; advancing the paused main
                // looper then runs the delayed delivery.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(expected, colourOf(thumbnail));

            detail.findViewById(R.id.back).performClick();
            assertTrue(detail.isFinishing());
        }
    }

    /**
     * Builds the player from the intent the detail screen actually started, so the player reads
     * exactly the extras that were forwarded.
     */
    private static ShadowVideoView playerOpenedFrom(ActivityVideoDetailOffline detail) {
        detail.findViewById(R.id.video_thumbnail).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityVideoPlayer.class.getName(), intent.getComponent().getClassName());
        ActivityVideoPlayer player = Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup().get();
        return shadowOf((VideoView) player.findViewById(R.id.video_view));
    }

    @Test
    public void thumbnailOpensThePlayerPlayingThatPositionsClip() {
        for (int position = 1; position <= 8; position++) {
            ShadowVideoView video = playerOpenedFrom(open(position));
            assertEquals("android.resource://com.cyvotor.food/" + resource("vid_" + position, "raw"),
                    video.getVideoURIString());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        }
    }

    @Test
    public void unmappedPositionLeavesTheLayoutsTitleAndImageAndPlaysNothing() {
        // Both a missing extra and 9, one past the last clip, must leave the layout's defaults in
        // place.
        for (Integer position : new Integer[] {null, 9}) {
            ActivityVideoDetailOffline detail = open(position);
            assertEquals("", ((TextView) detail.findViewById(R.id.video_title)).getText().toString());
            // Runs a second of queued main-thread work, so any late image load would land before
            // the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(colourOf(R.drawable.ic_thumbnail), colourOf((ImageView) detail.findViewById(R.id.video_thumbnail)));

            ShadowVideoView video = playerOpenedFrom(detail);
            assertNull(video.getVideoURIString());
            assertNotEquals(ShadowVideoView.START, video.getCurrentVideoState());
        }
    }
}
