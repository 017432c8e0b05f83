/*
 * Plays one of eight bundled clips, chosen by the int extra on the launching intent. It builds an
 * android.resource URI from the package name and the clip's raw resource id, and starts playback
 * at once in onCreate.
 */
package com.cyvotor.food;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityVideoPlayer extends AppCompatActivity {
    VideoView video_view;
    /**
     * This stays 0 when there is no intent, so the range check below plays nothing.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);
        video_view = findViewById(R.id.video_view);

        // Read as the detail screen sends it: "position", 1 to 8, or 0 when missing.
        Intent intent = getIntent();
        if (intent != null)
            position = intent.getIntExtra("position", 0);

        // Positions 1 to 8 play the bundled clip of the same number; any other plays nothing.
        int[] videos = {R.raw.vid_1, R.raw.vid_2, R.raw.vid_3, R.raw.vid_4,
                R.raw.vid_5, R.raw.vid_6, R.raw.vid_7, R.raw.vid_8};
        if (position >= 1 && position <= videos.length) {
            // For position 3, the URI is the package URI followed by the numeric id of raw/vid_3.
            video_view.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videos[position - 1]));
            video_view.start();
        }
    }
}
