/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: only what the adapters
 * call. A load with a non-empty zone id fills, an empty one fails; every callback is posted on the
 * main looper.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    /** AppLovin's code for a request that got no ad. */
    public static final int NO_FILL = 204;

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        deliver(new AppLovinAd(zoneId, AppLovinAdSize.INTERSTITIAL, "REGULAR"), listener);
    }

    /**
     * Tells the listener, on the main looper, that the ad was received, or that it failed when
     * its zone id is empty.
     */
    public void deliver(final AppLovinAd ad, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.getZoneId() == null || ad.getZoneId().isEmpty()) {
                    listener.failedToReceiveAd(NO_FILL);
                } else {
                    listener.adReceived(ad);
                }
            }
        });
    }
}
