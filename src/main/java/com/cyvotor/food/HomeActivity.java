/*
 * Shows the home layout and opens the video list screen when the start view is tapped.
 */
package com.cyvotor.food;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {

    TextView start_ideas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        start_ideas = findViewById(R.id.start_tips);
        // Each tap starts a new MainActivity, and this screen is not finished, so Back returns to
        // it.
        start_ideas.setOnClickListener(
                v -> {
                    startActivity(new Intent(this, MainActivity.class));
                });
    }
}
