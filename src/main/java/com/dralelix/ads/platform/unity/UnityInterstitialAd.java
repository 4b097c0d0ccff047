/*
 * Wraps a Unity Ads interstitial placement as a single, process-wide AbsBaseAdRealize. getInstance
 * creates it once with the game id, and init starts Unity Ads once with an Activity and the shared
 * dispatcher. onLoad records the placement and either reports the load at once or starts a
 * 30-second timeout that reports an error unless the dispatcher's ready callback cancels it.
 * onAttachToScreen marks the show as non-rewarded and shows the last loaded placement.
 */
package com.dralelix.ads.platform.unity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;
import com.unity3d.ads.UnityAds;

@SuppressLint("StaticFieldLeak")
public class UnityInterstitialAd extends AbsBaseAdRealize {
    private static String tag = "hippo_sdk";

    @Override
    public void init(Context context, String gameId) {
        super.init(context,gameId);
        // The initialized flag is static and local to this class, and UnityRewardedVideoAd keeps
        // its own flag, so each class may call UnityAds.initialize once.
        if (!initialized){
            if (mContext instanceof Activity){
                if (logEnabled){
                    Console.logI(tag,"Unity初始化:" + UnityInterstitialAd.gameId);
                }
                // Uses the static gameId stored by getInstance; the gameId argument is only passed
                // to super.init.
                UnityAds.initialize(((Activity) mContext),UnityInterstitialAd.gameId,
                        UnityAdsDispatcher.register(UnityInterstitialAd.this),testMode);
                initialized = true;
            }else {
                if (logEnabled){
                    Console.logI(tag,"Unity初始化失败"+ mContext + "不是Acitivty");
                }
            }
        }
    }
    private static UnityInterstitialAd instance;
    private static String gameId;
    private static String placementId;
    private static boolean testMode = false;
    private static boolean initialized;
    /**
     * Only the first call's gameId, type and platform are kept; later arguments are ignored.
     */
    static UnityInterstitialAd getInstance(String type, String platform, String gameId) {
        if (instance == null) {
            UnityInterstitialAd.gameId = gameId;
            instance = new UnityInterstitialAd(type, platform);
        }
        return instance;
    }



    private UnityInterstitialAd(String type, String platform) {
        super(type, platform);
    }



    /**
     * Bound to the main looper, so reloadTask runs on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean logEnabled = Console.LOG_FLAG;
    /**
     * Reports code 0 with "load_timeout" to the singleton; it is posted only from onLoad, which
     * runs on an existing instance.
     */
    public static Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            Console.logI(Console.TAG,"UnityAds插屏广告重新加载");
            instance.onAdErrorEvent(0,"load_timeout");
        }
    };

    @Override
    public void onLoad(final String adID,int loadMode) {
        // The id is added before the readiness check, so a later onUnityAdsReady recognises it;
        // each call appends, even for a repeated id.
        UnityAdsDispatcher.interstitialIds.add(adID);
        Console.logI(Console.TAG,"正在加载Unity插屏广告-----id="+adID);
        placementId = adID;
        // Clears a timeout left by an earlier load so it cannot fail this one.
        mainHandler.removeCallbacks(reloadTask);
        if (UnityAds.isReady(adID)){
            Console.logI(Console.TAG,"Unity插屏广告加载完成-----id="+adID);
            this.onAdLoadFinishEvent(adID);
        }else{
            //等待广告填充，超时后报错
            Console.logI(Console.TAG,"UnityAd插屏广告未填充onAdErrorEvent-----id="+adID);
            // 1000*30 ms is a 30-second wait for the SDK to fill the placement.
            mainHandler.postDelayed(reloadTask,1000*30);
        }
    }


    @Override
    public void notifyToData(Object data) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        if (logEnabled){
            Log.e(tag,"显示视频："+placementId);
        }
        // If the placement is not ready, or the context is not an Activity, nothing is shown and
        // no event is raised.
        if (UnityAds.isReady(placementId) && context instanceof Activity){
            // Set before show so the dispatcher sends start, click and finish to the interstitial.
            UnityAdsDispatcher.isRewardedVideo = false;
            UnityAds.show(((Activity) context), placementId);
        }

    }

    @Override
    public void detachAd() {

    }

}
