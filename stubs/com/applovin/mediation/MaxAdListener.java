// Stand-in for the AppLovin ad SDK's listener of an ad's events.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd maxAd);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd maxAd);

    void onAdDisplayFailed(MaxAd maxAd, MaxError error);

    void onAdClicked(MaxAd maxAd);

    void onAdHidden(MaxAd maxAd);
}
