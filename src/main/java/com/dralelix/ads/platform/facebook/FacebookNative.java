package com.dralelix.ads.platform.facebook;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.dralelix.ads.base.AbsBaseAdRealize;

/**
 * Native ad: loads the SDK's NativeAd and reports its load, error and click. It is not attached to
 * the screen.
 */
public class FacebookNative extends AbsBaseAdRealize {

  private NativeAd mNativeAd;

  FacebookNative(String type, String platformName) {
    super(type, platformName);
  }

  @Override public void onLoad(String adID, int loadMode) {
    mNativeAd = new NativeAd(mContext, adID);
    // FacebookInterstitialListener forwards the load, error and click, all that a native ad has
    mNativeAd.setAdListener(new FacebookInterstitialListener(this));
    mNativeAd.loadAd();
  }

  @Override public void onAttachToScreen(Context context) {

  }

  @Override public void notifyToData(Object obj) {

  }
}
