/*
 * Routes the Unity Ads SDK's callbacks to the interstitial and rewarded ad objects. Each ad class
 * passes itself to register, which stores it in a static field and returns one shared listener for
 * UnityAds.initialize. Readiness is routed by placement id, using lists that each ad's onLoad
 * fills. Click, start and finish are routed by isRewardedVideo, which each ad's onAttachToScreen
 * sets just before UnityAds.show. When a placement becomes ready, the matching ad's pending
 * timeout task is cancelled.
 */
package com.dralelix.ads.platform.unity;


import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.List;

public class UnityAdsDispatcher implements IUnityAdsListener, IUnityAdsExtendedListener {
    private static UnityRewardedVideoAd rewardedAd;
    private static UnityInterstitialAd interstitialAd;
    /**
     * UnityInterstitialAd.onLoad appends ids here, and onUnityAdsReady checks them; unlike
     * rewardedIds, entries stay in place after the ready callback.
     */
    public static final List<String> interstitialIds = new ArrayList<>();
    /**
     * UnityRewardedVideoAd.onLoad appends ids here. onUnityAdsReady removes only the first
     * matching entry, so an id added twice by repeated loads stays matched once more.
     */
    public static final List<String> rewardedIds = new ArrayList<>();
    private static UnityAdsDispatcher instance;
    /**
     * Tells show-time callbacks which ad to report to, because they only carry a placement id;
     * true is set by the rewarded show, false by the interstitial show.
     */
    public static boolean isRewardedVideo;
    /**
     * Each call replaces the stored ad of its kind, and both kinds receive the same dispatcher
     * object.
     */
    static UnityAdsDispatcher register(AbsBaseAdRealize absBaseAdRealize){
        if (absBaseAdRealize instanceof UnityInterstitialAd){
            interstitialAd = (UnityInterstitialAd) absBaseAdRealize;
        }
        if (absBaseAdRealize instanceof UnityRewardedVideoAd){
            rewardedAd = (UnityRewardedVideoAd) absBaseAdRealize;
        }
        if (instance == null){
            instance = new UnityAdsDispatcher();
        }
        return instance;
    }

    //Unity广告被点击
    @Override
    public void onUnityAdsClick(String placementId) {
        Console.logI(Console.TAG,"点击广告：" + placementId);
        if (isRewardedVideo){
            Console.logI(Console.TAG,"点击了UnityRewardedVideo广告");
            rewardedAd.onAdClickedEvent(placementId);
        }else {
            Console.logI(Console.TAG,"点击了UnityInterstitial广告");
            interstitialAd.onAdClickedEvent(placementId);
        }

    }
    //Unity广告广告填充（资源加载完成）
    @Override
    public void onUnityAdsReady(String hippoPlacementId) {
        Console.logI(Console.TAG,"onUnityAdsReady----------------hippoPlacementId="+hippoPlacementId);
        // Rewarded ids are checked first, so an id in both lists is reported to the rewarded ad
        // only.
        if (rewardedIds!= null && rewardedIds.contains(hippoPlacementId)){
            rewardedIds.remove(hippoPlacementId);
            rewardedAd.onAdLoadFinishEvent(hippoPlacementId);
            // Cancels the 30-second timeout so reloadTask does not also report load_timeout after
            // this success.
            UnityRewardedVideoAd.mainHandler.removeCallbacks(UnityRewardedVideoAd.reloadTask);
        }else {
            if (interstitialIds!= null && interstitialIds.contains(hippoPlacementId)){
                interstitialAd.onAdLoadFinishEvent(hippoPlacementId);
                UnityInterstitialAd.mainHandler.removeCallbacks(UnityInterstitialAd.reloadTask);
            }
        }
    }

    //视频广告开始播放
    @Override
    public void onUnityAdsStart(String hippoPlacementId) {
        Console.logI(Console.TAG,"视频开始：" + hippoPlacementId);
        // A rewarded start fires both the showed and the play-start events; an interstitial start
        // fires only the showed event.
        if (isRewardedVideo){
            rewardedAd.onAdShowedEvent(hippoPlacementId);
            rewardedAd.onVideoPlayStart(hippoPlacementId);
        }else {
            interstitialAd.onAdShowedEvent(hippoPlacementId);
        }
    }

    //视频广告关闭
    @Override
    public void onUnityAdsFinish(String hippoPlacementId, UnityAds.FinishState finishState) {
        Console.logI(Console.TAG,"视频结束：" + hippoPlacementId);
        if (isRewardedVideo){
            // Only a COMPLETED finish reports onVideoPlayEnd before the close; any other finish
            // state closes without it.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                if (rewardedAd != null){
                    Console.logI(Console.TAG,"----------UnityAds视频奖励---------------关闭----------------");
                    rewardedAd.onVideoPlayEnd(hippoPlacementId);
                    rewardedAd.onAdClosedEvent(hippoPlacementId);
                }else {
                    Console.logI(Console.TAG,"----------UnityAds视频奖励广告完成没回调-------------------------------");
                }

            } else {
                Console.logI(Console.TAG,"----------UnityAds视频关闭-------------------------------");
                rewardedAd.onAdClosedEvent(hippoPlacementId);
            }
        }else {
            interstitialAd.onAdClosedEvent(hippoPlacementId);
        }
    }

    //Unity广告发生错误
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String msg) {
        // The code is 0 when no error type is given, else the error's ordinal in UnityAdsError.
        // The error goes to every registered ad, whichever placement failed.
        int code = 0;
        if (unityAdsError != null){
            code = unityAdsError.ordinal();
        }
        if (rewardedAd!= null){
            Console.logI(Console.TAG,"Unity奖励视频广告加载失败-----------");
            rewardedAd.onAdErrorEvent(code,msg);
        }
        if (interstitialAd != null){
            Console.logI(Console.TAG,"Unity插屏广告加载失败-----------");
            interstitialAd.onAdErrorEvent(code,msg);
        }
    }

    /**
     * 广告状态改变时调用
     */
    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
    }

}
