/*
 * Runs IronSource rewarded video as a process-wide singleton through the SDK's static API. init
 * starts the SDK for rewarded video once per process, using the app key fixed by the first
 * getInstance call, and registers the listener at the same time. onAttachToScreen shows a video
 * only when the SDK reports one available. onLoad is empty, so no load request is made from this
 * object.
 */
package com.dralelix.ads.platform.ironsource;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceRewardedVideo extends AbsBaseAdRealize {
  private static String TAG = "hippo_sdk";
  private static boolean isLOG = Console.LOG_FLAG;
  private static boolean isInit = false;
  private static IronSourceRewardedVideo sIronSourceRewardedVideo;
  private final IronSourceRewardedVideoListener mIronSourceRewardedVideoListener;

  private static String mAppID = "";

  public IronSourceRewardedVideo(String type, String platformName) {
    super(type, platformName);
    mIronSourceRewardedVideoListener = new IronSourceRewardedVideoListener(this);
  }

  /**
   * appID is kept only on the first call. Later calls return the existing instance.
   */
  static IronSourceRewardedVideo getInstance(String type, String platformName ,String appID){
    if(sIronSourceRewardedVideo==null){
      mAppID = appID;
      sIronSourceRewardedVideo = new IronSourceRewardedVideo(type,platformName);
    }
    return sIronSourceRewardedVideo;
  }

  @Override public void init(Context context, String placementId) {
    super.init(context, placementId);
    if(!isInit){
      if (mContext instanceof Activity) {
        if (isLOG) Log.e(TAG, "IronSourceRewardedVideo初始化:" + mAppID);
        IronSource.init((Activity) mContext, mAppID, IronSource.AD_UNIT.REWARDED_VIDEO);
        // The listener is set only inside the first successful init, so if init never receives an
        // Activity, no rewarded-video callbacks reach this object.
        IronSource.setRewardedVideoListener(mIronSourceRewardedVideoListener);
        isInit = true;
      } else {
        if (isLOG) Log.e(TAG, "IronSourceRewardedVideo初始化失败" + mContext + "不是Acitivty");
      }
    }
  }

  @Override public void onLoad(String adID, int loadMode) {

  }

  @Override public void onAttachToScreen(Context context) {
    Console.logI(Console.TAG,"IronSource激励视频广告-----onAttachToScreen（）");
    // When no video is available, nothing is shown and no event is raised.
    if(IronSource.isRewardedVideoAvailable()){
      Console.logI(Console.TAG,"IronSource激励视频广告-----Show（）");
      IronSource.showRewardedVideo();
    }
  }

  @Override public void notifyToData(Object obj) {

  }
}
