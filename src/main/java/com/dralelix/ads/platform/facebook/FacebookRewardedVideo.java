/*
 * Wraps one Facebook rewarded-video ad for a single slot. onLoad lazily creates the SDK object and
 * starts a load, onAttachToScreen shows it once loaded, and the SDK callbacks become the base
 * class's load, error, show, click, close and video-end events. The SDK object is shared by these
 * paths and is destroyed and nulled both on detach and on close, so the next load starts from a
 * new one.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class FacebookRewardedVideo extends AbsBaseAdRealize {

  private final String TAG = FacebookConfig.TAG;
  private boolean isLOG = FacebookConfig.isLOG;

  private RewardedVideoAd mRewardedVideoAd;

  FacebookRewardedVideo(String type, String platformName) {
    super(type, platformName);
  }

  @Override public void detachAd() {
    super.detachAd();
    if (mRewardedVideoAd != null) {
      mRewardedVideoAd.destroy();
      mRewardedVideoAd = null;
    }
  }

  @Override public void onLoad(String adID, int loadMode) {
    // The ad ID is used only when the object is created; a later onLoad with another ID reuses the
    // existing object until detach or close clears it.
    if(mRewardedVideoAd==null){
      mRewardedVideoAd = new RewardedVideoAd(mContext, adID);
      mRewardedVideoAd.setAdListener(mAdListener);
    }
    mRewardedVideoAd.loadAd();
    if (isLOG) Log.i(TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
  }

  @Override public void onAttachToScreen(Context context) {
    showAd();
  }

  @Override public void notifyToData(Object obj) {

  }

  private void showAd() {
    // If the ad was never created or has not finished loading, this returns without raising any
    // event.
    if (mRewardedVideoAd == null || !mRewardedVideoAd.isAdLoaded()) return;
    // The show event is raised before show() is called, so listeners hear of it first.
    onAdShowedEvent(mCurrentAdID);
    mRewardedVideoAd.show();
  }

  private RewardedVideoAdListener mAdListener = new RewardedVideoAdListener() {
    @Override public void onRewardedVideoClosed() {
      // Dropping the finished ad before the close event makes the reload that the close starts
      // create a fresh RewardedVideoAd.
      if(mRewardedVideoAd!=null){
        mRewardedVideoAd.destroy();
        mRewardedVideoAd = null;
      }
      onAdClosedEvent(getAdID());
      if (isLOG) Log.e(TAG, "|FB|关闭广告:" + getAdShowType() + "|" + getAdID());
    }

    @Override public void onRewardedVideoCompleted() {
      // The end event's value joins ID and show type, e.g. ID "123" with type "reward" gives
      // "123|reward".
      onVideoPlayEnd(getAdID() + "|" + getAdShowType());
      if (isLOG) Log.e(TAG, "|FB|播放完成:" + getAdShowType() + "|" + getAdID());
    }

    @Override public void onError(Ad ad, AdError error) {
      onAdErrorEvent(error.getErrorCode(), error.getErrorMessage());
      if (isLOG) Log.e(TAG, "|FB|加载错误:" + getAdShowType() + "|" + error.getErrorMessage());
    }

    @Override public void onAdLoaded(Ad ad) {
      onAdLoadFinishEvent(getAdID());
      if (isLOG) Log.e(TAG, "|FB|加载完成:" + getAdShowType() + "|" + ad.getPlacementId());
    }

    @Override public void onAdClicked(Ad ad) {
      onAdClickedEvent(getAdID());
      if (isLOG) Log.e(TAG, "|FB|点击广告:" + getAdShowType() + "|" + ad.getPlacementId());
    }

    @Override public void onLoggingImpression(Ad ad) {
      Console.logI("FacebookRewardedVideo--------------onLoggingImpression--------");
    }
  };
}
