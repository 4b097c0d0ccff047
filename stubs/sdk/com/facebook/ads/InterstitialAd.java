/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: only what
 * the adapters call. A load with a non-empty placement id fills, an empty one fails; every callback
 * is posted on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd {
    private InterstitialAdListener mListener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
        setListener(listener);
    }

    /**
     * Displayed, then dismissed.
     */
    public void show() {
        play(new Runnable() {
            @Override
            public void run() {
                mListener.onInterstitialDisplayed(InterstitialAd.this);
                mListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
