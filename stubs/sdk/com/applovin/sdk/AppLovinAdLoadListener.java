/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: only what the adapters
 * call. A load with a non-empty zone id fills, an empty one fails; every callback is posted on the
 * main looper.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
