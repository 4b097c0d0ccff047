/*
 * Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: only what the adapters
 * call. Every callback is posted on the main looper.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
