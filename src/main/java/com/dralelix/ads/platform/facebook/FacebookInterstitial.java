/*
 * Interstitial over the SDK's InterstitialAd. One SDK object is built on the first load and reused
 * for each later load, and a show happens only once that object reports an ad is loaded.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.dralelix.ads.base.AbsBaseAdRealize;

/**
 * Interstitial over the SDK's InterstitialAd; FacebookInterstitialListener forwards its callbacks.
 */
public class FacebookInterstitial extends AbsBaseAdRealize {

  private final String TAG = FacebookConfig.TAG;
  private boolean isLOG = FacebookConfig.isLOG;

  private InterstitialAd mInterstitialAd;

  FacebookInterstitial(String type, String platformName) {
    super(type, platformName);
  }

  @Override public void onLoad(String adID, int loadMode) {
    // The SDK object and its listener are made once for this ad object. Later loads reuse them,
    // unlike FacebookBanner, which builds a new AdView on every load.
    if (mInterstitialAd == null) {
      mInterstitialAd = new InterstitialAd(mContext, adID);
      mInterstitialAd.setAdListener(new FacebookInterstitialListener(this));
    }
    mInterstitialAd.loadAd();
    if (isLOG) Log.i(TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
  }

  @Override public void onAttachToScreen(Context context) {
    // If no ad is loaded yet, nothing is shown and no event is sent.
    if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
      mInterstitialAd.show();
    }
  }

  @Override public void notifyToData(Object obj) {

  }
}
