// Stand-in for the AppLovin ad SDK's ad, handed to MaxAdListener; the stand-in's ads are blank.
package com.applovin.mediation;

/**
 * Declares no methods, unlike the SDK's MaxAd.
 */
public interface MaxAd {
}
