/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: only what
 * the adapters call. A load with a non-empty placement id fills, an empty one fails; every callback
 * is posted on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A banner: a plain coloured view; a click on it is the ad's click.
 */
public class AdView extends FrameLayout implements Ad {
    private final String mPlacementId;
    private AdListener mListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        setBackgroundColor(Color.rgb(60, 90, 150));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) mListener.onAdClicked(AdView.this);
            }
        });
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) return;
                if (mPlacementId == null || mPlacementId.isEmpty()) {
                    mListener.onError(AdView.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                } else {
                    mListener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
