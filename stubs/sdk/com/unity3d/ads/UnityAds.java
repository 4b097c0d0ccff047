/*
 * Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: only what the adapters
 * call. Every callback is posted on the main looper.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * A placement is fetched the first time isReady asks for it: a non-empty id becomes ready, told
 * through onUnityAdsReady; an empty one fails through onUnityAdsError. A show uses it up.
 */
public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT }

    public enum PlacementState { }

    private static IUnityAdsListener sListener;
    private static final Set<String> sReady = new HashSet<>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        sListener = listener;
    }

    public static boolean isReady(final String placementId) {
        if (sReady.contains(placementId)) {
            return true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    sListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No placement id");
                } else {
                    sReady.add(placementId);
                    sListener.onUnityAdsReady(placementId);
                }
            }
        });
        return false;
    }

    /**
     * Starts, then finishes completed.
     */
    public static void show(Activity activity, final String placementId) {
        sReady.remove(placementId);
        post(new Runnable() {
            @Override
            public void run() {
                sListener.onUnityAdsStart(placementId);
                sListener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void post(Runnable callbacks) {
        new Handler(Looper.getMainLooper()).post(callbacks);
    }
}
