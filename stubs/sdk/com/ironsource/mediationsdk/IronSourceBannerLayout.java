/*
 * Stand-in for the IronSource mediation SDK, an ad service that is not rebuilt here: only what the
 * adapters call. Loads fill when init was given a non-empty app key and fail otherwise; every
 * callback is posted on the main looper.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * A banner: a plain coloured view; a click on it is the ad's click.
 */
public class IronSourceBannerLayout extends FrameLayout {
    private BannerListener mListener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
        setBackgroundColor(Color.rgb(200, 80, 0));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) mListener.onBannerAdClicked();
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        mListener = listener;
    }

    BannerListener getBannerListener() {
        return mListener;
    }
}
