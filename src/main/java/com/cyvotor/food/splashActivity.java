/*
 * Starts ad SDK setup and, without waiting for it to finish, opens the home screen after a fixed
 * pause on a background thread.
 */
package com.cyvotor.food;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class splashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        // The completion callback is empty, so the timed switch to the home screen does not depend
        // on initialization finishing.
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration sdkConfiguration) {
            }
        });
        Splash();
    }

    public void Splash() {
        Thread background = new Thread() {
            public void run() {
                // Because navigation sits in finally, the home screen opens and the splash
                // finishes even if the sleep is interrupted.
                try {
                    int waited = 0;
                    // With waited starting at 0, one 4000 ms sleep brings it to 4000, past the
                    // 2000 bound, so the pause lasts four seconds.
                    while(waited < 2000) {
                        sleep(4000);
                        waited += 4000;
                    }
                } catch (InterruptedException e) {
                    e.toString();
                } finally {
                    // Open the home screen once the delay is over
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    finish();
                }
            }
        };
        background.start();
    }
}
