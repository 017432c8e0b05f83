/*
 * Shows one offline video's title and thumbnail, picked by the "position" extra, and opens the
 * player for that same position when the thumbnail is tapped. onCreate binds the views, reads the
 * extra into the position field, fills in the title and image, then calls displayData to wire the
 * click. The click passes position on and starts the player through logAndStartActivity.
 */
package com.cyvotor.food;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;

public class ActivityVideoDetailOffline extends AppCompatActivity {
    ImageView back;
    ImageView video_thumbnail;
    /**
     * Index read from the launching intent; it stays 0 when there is no intent or no extra.
     */
    int position;
    TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);

        video_thumbnail = findViewById(R.id.video_thumbnail);
        txt_title = findViewById(R.id.video_title);

        back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());

        Intent intent = getIntent();
        // getIntExtra returns 0 when the extra is absent. Position 0, or any value outside 1..8,
        // leaves the title and thumbnail as the layout set them, but the click still forwards that
        // value.
        if (intent != null)
            position = intent.getIntExtra("position",0);

        // Each branch maps a number from 1 to 8 to its matching title string and vid drawable. For
        // example, position 3 shows title_3 and vid_3, with ic_thumbnail shown until Picasso
        // finishes loading.
        if (position == 1) {
            txt_title.setText(getString(R.string.title_1));
            Picasso.get().load(R.drawable.vid_1).placeholder(R.drawable.ic_thumbnail).into(video_thumbnail);
        } else if (position == 2) {
            txt_title.setText(getString(R.string.title_2));
            Picasso.get().load(R.drawable.vid_2).placeholder(R.drawable.ic_thumbnail).into(video_thumbnail);
        } else if (position == 3) {
            txt_title.setText(getString(R.string.title_3));
            Picasso.get().load(R.drawable.vid_3).placeholder(R.drawable.ic_thumbnail).into(video_thumbnail);
        } else if (position == 4) {
            txt_title.setText(getString(R.string.title_4));
            Picasso.get().load(R.drawable.vid_4).placeholder(R.drawable.ic_thumbnail).into(video_thumbnail);
        } else if (position == 5) {
            txt_title.setText(getString(R.string.title_5));
            Picasso.get().load(R.drawable.vid_5).placeholder(R.drawable.ic_thumbnail).into(video_thumbnail);
        } else if (position == 6) {
            txt_title.setText(getString(R.string.title_6));
            Picasso.get().load(R.drawable.vid_6).placeholder(R.drawable.ic_thumbnail).into(video_thumbnail);
        } else if (position == 7) {
            txt_title.setText(getString(R.string.title_7));
            Picasso.get().load(R.drawable.vid_7).placeholder(R.drawable.ic_thumbnail).into(video_thumbnail);
        } else if (position == 8) {
            txt_title.setText(getString(R.string.title_8));
            Picasso.get().load(R.drawable.vid_8).placeholder(R.drawable.ic_thumbnail).into(video_thumbnail);
        }

        displayData();
    }


    public void displayData() {
        // The lambda reads the position field when the thumbnail is tapped, not when the listener
        // is set up.
        video_thumbnail.setOnClickListener(v -> {
            Intent intentVideoPlayer = new Intent(this, ActivityVideoPlayer.class);
            // The player gets the same "position" key, so it sees the same number this screen
            // used.
            intentVideoPlayer.putExtra("position", position);
            logAndStartActivity(this, intentVideoPlayer);
        });
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void logAndStartActivity(ActivityVideoDetailOffline activity,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/cyvotor/food/ActivityVideoDetailOffline;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
