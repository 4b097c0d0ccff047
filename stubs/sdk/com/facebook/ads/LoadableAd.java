/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: only what
 * the adapters call. A load with a non-empty placement id fills, an empty one fails; every callback
 * is posted on the main looper.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What the full-screen and native ads share: load, loaded state, destroy. A destroyed ad calls
 * back no more.
 */
abstract class LoadableAd implements Ad {
    private final String mPlacementId;
    private AdListener mListener;
    private boolean mLoaded;
    private boolean mDestroyed;

    LoadableAd(String placementId) {
        mPlacementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    void setListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mPlacementId == null || mPlacementId.isEmpty()) {
                    mListener.onError(LoadableAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                } else {
                    mLoaded = true;
                    mListener.onAdLoaded(LoadableAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
    }

    /**
     * Plays a shown ad through on the main looper; it is no longer loaded.
     */
    void play(Runnable callbacks) {
        mLoaded = false;
        post(callbacks);
    }

    private void post(final Runnable callbacks) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    callbacks.run();
                }
            }
        });
    }
}
