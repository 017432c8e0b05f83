/*
 * Lists eight video tiles that each open the offline detail screen with a position from 1 to 8,
 * and keeps one interstitial ad loaded to show on those taps. onCreate builds the ad, registers
 * this activity as its listener and starts the first load. The listener callbacks keep the ad
 * refilled: a reload follows each hidden ad or failed display, and a failed load schedules a retry
 * on the handler with a growing delay. The retry count is the only state the load callbacks share,
 * and onDestroy clears queued retries before destroying the ad.
 */
package com.cyvotor.food;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements MaxAdListener{
    MaterialRippleLayout vid_1,vid_2,vid_3,vid_4,vid_5,vid_6,vid_7,vid_8;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures since the last success; onAdLoaded resets it to zero and
     * onAdLoadFailed uses it as the backoff exponent.
     */
    private int retryAttempt;
    // The no-argument Handler posts to the looper of the thread that creates this screen.
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        interstitialAd = new MaxInterstitialAd(getString(R.string.int_id), this );
        // The listener is set before the first load so that every load result reaches the
        // callbacks below.
        interstitialAd.setListener(this);
        interstitialAd.loadAd();

        vid_1  = findViewById(R.id.video1);
        vid_2  = findViewById(R.id.video2);
        vid_3  = findViewById(R.id.video3);
        vid_4  = findViewById(R.id.video4);
        vid_5  = findViewById(R.id.video5);
        vid_6  = findViewById(R.id.video6);
        vid_7  = findViewById(R.id.video7);
        vid_8  = findViewById(R.id.video8);

        // Each tile sends its own fixed number as the "position" extra and then tries to show the
        // ad; the third tile, for instance, sends 3.
        vid_1.setOnClickListener(v -> {
            Intent intent = new Intent(this,ActivityVideoDetailOffline.class);
            intent.putExtra("position",1);
            startActivity(intent);
            ShowInterstitial();
        });

        vid_2.setOnClickListener(v -> {
            Intent intent = new Intent(this,ActivityVideoDetailOffline.class);
            intent.putExtra("position",2);
            startActivity(intent);
            ShowInterstitial();
        });

        vid_3.setOnClickListener(v -> {
            Intent intent = new Intent(this,ActivityVideoDetailOffline.class);
            intent.putExtra("position",3);
            startActivity(intent);
            ShowInterstitial();
        });

        vid_4.setOnClickListener(v -> {
            Intent intent = new Intent(this,ActivityVideoDetailOffline.class);
            intent.putExtra("position",4);
            startActivity(intent);
            ShowInterstitial();
        });

        vid_5.setOnClickListener(v -> {
            Intent intent = new Intent(this,ActivityVideoDetailOffline.class);
            intent.putExtra("position",5);
            startActivity(intent);
            ShowInterstitial();
        });

        vid_6.setOnClickListener(v -> {
            Intent intent = new Intent(this,ActivityVideoDetailOffline.class);
            intent.putExtra("position",6);
            startActivity(intent);
            ShowInterstitial();
        });

        vid_7.setOnClickListener(v -> {
            Intent intent = new Intent(this,ActivityVideoDetailOffline.class);
            intent.putExtra("position",7);
            startActivity(intent);
            ShowInterstitial();
        });
        
        vid_8.setOnClickListener(v -> {
            Intent intent = new Intent(this,ActivityVideoDetailOffline.class);
            intent.putExtra("position",8);
            startActivity(intent);
            ShowInterstitial();
        });

    }

    /**
     * Shows the ad only when one has finished loading; otherwise the tap just navigates. No load
     * starts here, because the callbacks handle reloading.
     */
    public void ShowInterstitial() {
        if ( interstitialAd.isReady() ) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // The first failure gives 2^1 = 2 seconds and the third gives 8 seconds. The sixth or any
        // later failure gives 64 seconds, until a successful load resets the count.
        retryAttempt++;
        // Exponential backoff, capped at 2^6 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );
        handler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    /**
     * Reloads at once without touching retryAttempt, so display failures do not lengthen the load
     * backoff.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Pending reloads and the ad would otherwise keep this closed screen alive.
        handler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onAdClicked(final MaxAd maxAd){}

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {}

    /**
     * A shown interstitial is used up, so a fresh one is requested as soon as it closes.
     */
    @Override
    public void onAdHidden(final MaxAd maxAd) {
        interstitialAd.loadAd();
    }
}
