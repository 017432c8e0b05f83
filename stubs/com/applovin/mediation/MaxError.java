// Stand-in for the AppLovin ad SDK's error, handed to MaxAdListener.
package com.applovin.mediation;

/**
 * Has no getCode or getMessage, unlike the SDK's MaxError.
 */
public interface MaxError {
}
