package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.dralelix.ads.base.AbsBaseAdRealize;

/**
 * Native ad: loads the SDK's NativeAd and reports its load, error and click. It is not attached to
 * the screen.
 */
public class FacebookNative extends AbsBaseAdRealize {

  private final String TAG = FacebookConfig.TAG;
  private boolean isLOG = FacebookConfig.isLOG;

  private NativeAd mNativeAd;

  FacebookNative(String type, String platformName) {
    super(type, platformName);
  }

  @Override public void onLoad(String adID, int mode) {
    mNativeAd = new NativeAd(mContext, adID);
    mNativeAd.setAdListener(new AdListener() {
      @Override public void onError(Ad ad, AdError error) {
        onAdErrorEvent(error.getErrorCode(), error.getErrorMessage());
        if (isLOG) Log.e(TAG, "|FB|加载错误:" + getAdShowType() + "|" + error.getErrorMessage());
      }

      @Override public void onAdLoaded(Ad ad) {
        onAdLoadFinishEvent(getAdID());
      }

      @Override public void onAdClicked(Ad ad) {
        onAdClickedEvent(getAdID());
      }

      @Override public void onLoggingImpression(Ad ad) {

      }
    });
    mNativeAd.loadAd();
  }

  @Override public void onAttachToScreen(Context context) {

  }

  @Override public void notifyToData(Object obj) {

  }
}
