// Stand-in for the AppLovin ad SDK, an ad service that is not rebuilt here: only the members that
// the app calls, with no ad server behind them.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration sdkConfiguration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void setMediationProvider(String mediationProvider) {
        // The stand-in mediates no ad networks, so the provider changes nothing.
    }

    /**
     * Always reports success on the next main-looper turn, with no network work, unlike the SDK.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onSdkInitialized(new AppLovinSdkConfiguration() {}));
    }
}
