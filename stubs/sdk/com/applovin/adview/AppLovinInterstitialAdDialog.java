/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: only what the adapters
 * call. A load with a non-empty zone id fills, an empty one fails; every callback is posted on the
 * main looper.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Shows a loaded interstitial: displayed, then hidden.
 */
public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener mDisplayListener;

    AppLovinInterstitialAdDialog(Context context) {
    }

    /**
     * Whether the dialog holds a preloaded ad of its own. This stand-in preloads none: an ad
     * loaded for a zone is shown through showAndRender.
     */
    public boolean isAdReadyToDisplay() {
        return false;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    public void showAndRender(final AppLovinAd ad) {
        final AppLovinAdDisplayListener listener = mDisplayListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adDisplayed(ad);
                    listener.adHidden(ad);
                }
            }
        });
    }
}
