/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: only what the adapters
 * call. A load with a non-empty zone id fills, an empty one fails; every callback is posted on the
 * main looper.
 */
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * A banner: a plain coloured view; a click on it is the ad's click.
 */
public class AppLovinAdView extends FrameLayout {
    private final AppLovinAdSize mSize;
    private final String mZoneId;
    private AppLovinAdLoadListener mLoadListener;
    private AppLovinAdClickListener mClickListener;
    private AppLovinAd mAd;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        mSize = size;
        mZoneId = zoneId;
        setBackgroundColor(Color.rgb(0, 120, 200));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAd != null && mClickListener != null) {
                    mClickListener.adClicked(mAd);
                }
            }
        });
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        mLoadListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        mClickListener = listener;
    }

    public void loadNextAd() {
        AppLovinSdk.getInstance(getContext()).getAdService().deliver(new AppLovinAd(mZoneId, mSize, "REGULAR"),
                new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        mAd = ad;
                        if (mLoadListener != null) mLoadListener.adReceived(ad);
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        if (mLoadListener != null) mLoadListener.failedToReceiveAd(errorCode);
                    }
                });
    }

    public void destroy() {
        mAd = null;
        mLoadListener = null;
        mClickListener = null;
    }
}
