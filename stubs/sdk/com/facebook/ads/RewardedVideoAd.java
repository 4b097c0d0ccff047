/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: only what
 * the adapters call. A load with a non-empty placement id fills, an empty one fails; every callback
 * is posted on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends LoadableAd {
    private RewardedVideoAdListener mListener;

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
        setListener(listener);
    }

    /**
     * The video plays to its end, then closes.
     */
    public void show() {
        play(new Runnable() {
            @Override
            public void run() {
                mListener.onRewardedVideoCompleted();
                mListener.onRewardedVideoClosed();
            }
        });
    }
}
