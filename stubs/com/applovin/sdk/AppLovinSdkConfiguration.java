// Stand-in for the AppLovin ad SDK's configuration, handed to SdkInitializationListener.
package com.applovin.sdk;

/**
 * Declares no members, unlike the SDK's configuration.
 */
public interface AppLovinSdkConfiguration {
}
