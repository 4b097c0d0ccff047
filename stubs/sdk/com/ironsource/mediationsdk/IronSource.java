/*
 * Stand-in for the IronSource mediation SDK, an ad service that is not rebuilt here: only what the
 * adapters call. Loads fill when init was given a non-empty app key and fail otherwise; every
 * callback is posted on the main looper.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * The rewarded video needs no load call: it becomes available by itself after init, and again
 * after each show.
 */
public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO }

    /** The code of a load that got no ad. */
    private static final int NO_FILL = 509;

    private static String sAppKey = "";
    private static InterstitialListener sInterstitialListener;
    private static RewardedVideoListener sRewardedVideoListener;
    private static boolean sInterstitialReady;
    private static boolean sRewardedVideoAvailable;

    public static void init(Activity activity, String appKey, AD_UNIT adUnit) {
        sAppKey = appKey == null ? "" : appKey;
        if (adUnit == AD_UNIT.REWARDED_VIDEO) {
            fetchRewardedVideo();
        }
    }

    private static void post(Runnable callbacks) {
        new Handler(Looper.getMainLooper()).post(callbacks);
    }

    private static IronSourceError noFill() {
        return new IronSourceError(NO_FILL, "No ads to show");
    }

    /**
     * Both arguments are ignored, so every banner is the same coloured view whatever size is asked
     * for, whereas the IronSource SDK sizes the banner by ISBannerSize.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        post(new Runnable() {
            @Override
            public void run() {
                if (sAppKey.isEmpty()) {
                    banner.getBannerListener().onBannerAdLoadFailed(noFill());
                } else {
                    banner.getBannerListener().onBannerAdLoaded();
                }
            }
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                sInterstitialReady = !sAppKey.isEmpty();
                if (sInterstitialReady) {
                    sInterstitialListener.onInterstitialAdReady();
                } else {
                    sInterstitialListener.onInterstitialAdLoadFailed(noFill());
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return sInterstitialReady;
    }

    /**
     * Opened, shown, closed.
     */
    public static void showInterstitial() {
        // Shows even when no interstitial is ready; unlike the IronSource SDK, which reports such
        // a show through onInterstitialAdShowFailed, this stub never calls that callback.
        sInterstitialReady = false;
        post(new Runnable() {
            @Override
            public void run() {
                sInterstitialListener.onInterstitialAdOpened();
                sInterstitialListener.onInterstitialAdShowSucceeded();
                sInterstitialListener.onInterstitialAdClosed();
            }
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return sRewardedVideoAvailable;
    }

    private static void fetchRewardedVideo() {
        post(new Runnable() {
            @Override
            public void run() {
                sRewardedVideoAvailable = !sAppKey.isEmpty();
                if (sRewardedVideoListener != null) {
                    sRewardedVideoListener.onRewardedVideoAvailabilityChanged(sRewardedVideoAvailable);
                }
            }
        });
    }

    /**
     * Opened, started, ended, rewarded, closed; then the next video becomes available.
     */
    public static void showRewardedVideo() {
        // Plays even when no video is available; this stub never calls
        // onRewardedVideoAdShowFailed, unlike the IronSource SDK.
        sRewardedVideoAvailable = false;
        post(new Runnable() {
            @Override
            public void run() {
                sRewardedVideoListener.onRewardedVideoAdOpened();
                sRewardedVideoListener.onRewardedVideoAdStarted();
                sRewardedVideoListener.onRewardedVideoAdEnded();
                sRewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
                sRewardedVideoListener.onRewardedVideoAdClosed();
            }
        });
        fetchRewardedVideo();
    }
}
