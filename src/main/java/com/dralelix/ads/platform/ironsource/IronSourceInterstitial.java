/*
 * Drives the IronSource interstitial through the SDK's static API for one process-wide instance.
 * getInstance fixes the app key, init starts the SDK for interstitials once when given an
 * Activity, onLoad registers the listener and requests an ad, and onAttachToScreen shows one only
 * if the SDK reports it ready. Results come back through the listener as this object's events.
 */
package com.dralelix.ads.platform.ironsource;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceInterstitial extends AbsBaseAdRealize {
  private static String TAG = "hippo_sdk";
  private static boolean isLOG = Console.LOG_FLAG;
  private static boolean isInit = false;

  private static IronSourceInterstitial sIronSourceInterstitial;

  /**
   * Static and set only by the first getInstance call; init hands this to the SDK, not its
   * placementId argument.
   */
  private static String mAppID="";

  private final IronSourceInterstitialListener mIronSourceInterstitialListener;

  public IronSourceInterstitial(String type, String platformName) {
    super(type, platformName);
    mIronSourceInterstitialListener = new IronSourceInterstitialListener(this);
  }

  /**
   * appID is stored only on the first call. Later calls get the same instance with its first
   * key.
   */
  static IronSourceInterstitial getInstance(String type, String platformName,String appID){
    if(sIronSourceInterstitial==null){
      mAppID = appID;
      sIronSourceInterstitial = new IronSourceInterstitial(type,platformName);
    }
    return sIronSourceInterstitial;
  }

  @Override public void init(Context context, String placementId) {
    super.init(context, placementId);
    Console.logI(Console.TAG,"IronSourceInterstitial-init:placementId="+placementId+", Activity="+(mContext instanceof Activity));
    // The static flag blocks repeat start-up; a non-Activity context leaves it false so a later
    // init can retry.
    if(!isInit){
      if (mContext instanceof Activity) {
        if (isLOG) Log.e(TAG, "IronSourceInterstitial初始化:" + placementId);

        Console.logI(Console.TAG,"init()--------placementId====="+mAppID);
        Console.logI(Console.TAG,"placementId==="+placementId);
        IronSource.init((Activity) mContext, mAppID, IronSource.AD_UNIT.INTERSTITIAL);

        isInit = true;
      } else {
        if (isLOG) Log.e(TAG, "IronSourceInterstitial初始化失败" + mContext + "不是Acitivty");
      }
    }
  }
  @Override public void onLoad(String adID, int loadMode) {
    Console.logI(Console.TAG,"IronSourceInterstitial:onLoad");
    // Registered on every load, before the request, so the ready or failed callback reaches this
    // object.
    IronSource.setInterstitialListener(mIronSourceInterstitialListener);
    IronSource.loadInterstitial();
  }

  @Override public void onAttachToScreen(Context context) {
    Console.logI(Console.TAG,"IronSourceInterstitial:show---isReady:"+IronSource.isInterstitialReady());
    // When not ready the call is silent, with no show and no error event.
    if(IronSource.isInterstitialReady()){
      IronSource.showInterstitial();
    }
  }

  @Override public void notifyToData(Object obj) {

  }
}
