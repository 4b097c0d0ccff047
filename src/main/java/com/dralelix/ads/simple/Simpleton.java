/*
 * Wraps the Hippo ad SDK in static calls keyed by ad id. init starts the SDK. Each init*Ad method
 * builds an ad object, wires its callbacks, starts a load and stores the object in a map for its
 * type, and the show, hide and isLoaded methods look it up again. Load results, closes and rewards
 * go from the SDK callbacks to the one SimpletonListener, and failed loads retry after a delay.
 * All state is static and shared, so an id must pass through its init*Ad method first; until then
 * show only reports and isLoaded returns false.
 */
package com.dralelix.ads.simple;

import android.content.Context;
import android.util.Log;

import com.dralelix.ads.BannerAdListener;
import com.dralelix.ads.HippoBannerAd;
import com.dralelix.ads.HippoInterstitialAd;
import com.dralelix.ads.HippoNativeAd;
import com.dralelix.ads.HippoRewardedVideoAd;
import com.dralelix.ads.HippoSdk;
import com.dralelix.ads.InterstitialAdListener;
import com.dralelix.ads.NativeAdListener;
import com.dralelix.ads.RewardedVideoAdListener;
import com.dralelix.ads.SdkListener;
import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.debug.Console;
import com.dralelix.thread.CoreThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Simpleton
{
	/**
	 * Per-type registries from ad id to ad object. Each is null until the first init call of its
	 * type creates it as a ConcurrentHashMap, which is why every reader checks for null first. A
	 * second init with the same id replaces the stored object.
	 */
	private static Map<String, HippoBannerAd> banners;
	private static Map<String, HippoInterstitialAd> inters;
	private static Map<String, HippoRewardedVideoAd> videos;
	private static Map<String, HippoNativeAd> natives;
	/**
	 * Single shared receiver for all ad events. Setting a new one replaces the old, and every
	 * callback checks it for null, so events are dropped while none is set.
	 */
	private static SimpletonListener mListener;

	/**
	 * Ids of banners hidden through hideBannerAd and not shown since; showBannerAd removes one
	 * occurrence before re-showing.
	 */
	private static List<String> bannerReShows = new ArrayList<>(3);
	/**
	 * Ids passed to showBannerAd, added even when no banner exists for the id. An id shown twice
	 * appears twice, and each hideBannerAd removes one occurrence.
	 */
	public static List<String> currentShowBanner = new ArrayList<>(3);

	public static void setSimpletonListener(SimpletonListener listener)
	{
		mListener = listener;
	}

	/**
	 * Sets Console.LOG_FLAG to true; no method here sets it back.
	 */
	public static void logMode()
	{
		Console.LOG_FLAG = true;
	}

	public static void init(Context context, String hippoAppId, String hippoAppKey,
							 SdkListener listener)
	{
		// Registers the SDK listener before HippoSdk.init runs, so it is in place for whatever
		// init reports.
		HippoSdk.setSdkListener(listener);
		init(context, hippoAppId, hippoAppKey);
	}
	
	public static void init(Context context, String hippoAppId, String hippoAppKey)
	{
		HippoSdk.init(context, hippoAppId, hippoAppKey, "gp");
	}

	public static boolean isLoaded(String hippoAdId)
	{
		// Checks banners, then interstitials, then videos, and the first map holding the id
		// answers. Native ads are not consulted, so a native id gives false, as an unknown id
		// does.
		if (banners != null && banners.containsKey(hippoAdId))
		{
			return banners.get(hippoAdId).isload();
		} else if (inters != null && inters.containsKey(hippoAdId))
		{
			return inters.get(hippoAdId).isload();
		} else if (videos != null && videos.containsKey(hippoAdId))
		{
			return videos.get(hippoAdId).isload();
		} else
		{
			return false;
		}
	}

	public static void initNativeAd(final String hippoAdId)
	{
		HippoNativeAd nativeAd = new HippoNativeAd(hippoAdId);
		// This listener does nothing, so native ads never reach SimpletonListener and get no retry
		// after an error.
		nativeAd.setAdListener(new NativeAdListener()
		{
			@Override
			public void onAdLoaded()
			{
			}

			@Override
			public void onAdClick()
			{
			}

			@Override
			public void onAdError(int errorCode, String msg)
			{

			}
		});
		nativeAd.load();
		if (natives == null)
		{
			natives = new ConcurrentHashMap<>(3);
		}
		natives.put(hippoAdId, nativeAd);
	}

	public static void initBannerAd(final String hippoAdId)
	{
		final HippoBannerAd bannerAd = new HippoBannerAd(hippoAdId);
		bannerAd.setAdListener(new BannerAdListener()
		{
			@Override
			public void onAdShow()
			{
			}

			@Override
			public void onAdClick()
			{
			}

			@Override
			public void onAdLoaded()
			{
				if (mListener != null)
				{
					mListener.onAdLoadSucceed("banner", hippoAdId);
				}
			}

			@Override
			public void onAdError(int errorCode, String msg)
			{
				if (mListener != null)
				{
					// Only the message reaches the listener; the ad id and error code are not
					// passed on.
					mListener.onAdLoadError("banner", msg);
				}
				// Each error schedules one more load after reLoadInterval seconds, and an error
				// from that load schedules another, so a failing banner keeps retrying until it
				// loads. An interval of 30 gives 30 * 1000L = 30000 ms.
				CoreThreadManager.runOnUiDelayedThread(new Runnable() {
					@Override
					public void run() {
						bannerAd.load();
						Log.e("hippo_sdk","Simpleton|loadbanner|");
					}
				},AdsExtraConfig.getInstance().reLoadInterval*1000L);
			}});
		bannerAd.load();
		if (banners == null)
		{
			banners = new ConcurrentHashMap<>(3);
		}
		banners.put(hippoAdId, bannerAd);
	}

	public static void initInterstitialAd(final String hippoAdId)
	{
		final HippoInterstitialAd interstitialAd = new HippoInterstitialAd(hippoAdId);
		interstitialAd.setAdListener(new InterstitialAdListener()
		{
			@Override
			public void onAdShow()
			{
			}

			@Override
			public void onAdClick()
			{
			}

			@Override
			public void onAdClose()
			{
				Console.logI(Console.TAG,"Simpleton--------InterstitialAd-------onAdClose----");
				if (mListener != null)
				{
					mListener.onAdClosed("interest", hippoAdId);
				}
				// Reloads right after the close is reported, so the next showInterstitialAd has a
				// fresh ad.
				interstitialAd.load();
			}

			@Override
			public void onAdLoaded()
			{
				
				Console.logI(Console.TAG,"Simpleton--------InterstitialAd-------onAdLoaded----mListener != null?"+(mListener != null)  );
				if (mListener != null)
				{
					mListener.onAdLoadSucceed("interest", hippoAdId);
				}
			}

			@Override
			public void onAdError(int errorCode, String msg)
			{
				if (mListener != null)
				{
					mListener.onAdLoadError("interest", msg);
				}
				CoreThreadManager.runOnUiDelayedThread(new Runnable() {
					@Override
					public void run() {
						interstitialAd.load();
					}
				},AdsExtraConfig.getInstance().reLoadInterval*1000L);
			}
		});
		interstitialAd.load();
		if (inters == null)
		{
			inters = new ConcurrentHashMap<>(3);
		}
		inters.put(hippoAdId, interstitialAd);
	}

	public static void initRewardedVideoAd(final String hippoAdId)
	{
		final HippoRewardedVideoAd rewardedVideoAd = HippoRewardedVideoAd.getInstance(hippoAdId);
		rewardedVideoAd.setAdListener(new RewardedVideoAdListener()
		{
			@Override
			public void onAdShow()
			{
			}

			@Override
			public void onAdClick()
			{
			}

			@Override
			public void onAdClose()
			{
				if (mListener != null)
				{
					mListener.onAdClosed("reward", hippoAdId);
				}
				rewardedVideoAd.load();
			}

			@Override
			public void onVideoPlayStart()
			{
			}

			@Override
			public void onVideoReward()
			{
				if (mListener != null)
				{
					// The reward arrives on its own here; the close for the same video comes
					// separately through onAdClosed with type "reward".
					mListener.onVideoCompleteRewarded(hippoAdId);
				}
			}

			@Override
			public void onAdLoaded()
			{
				Console.logI(Console.TAG, "Simpleton--------RewardedVideoAd-------onAdLoaded----mListener != null?"+(mListener != null));
				if (mListener != null)
				{
					mListener.onAdLoadSucceed("reward", hippoAdId);
				}
			}

			@Override
			public void onAdError(int errorCode, String msg)
			{
				if (mListener != null)
				{
					mListener.onAdLoadError("reward", msg);
				}
				CoreThreadManager.runOnUiDelayedThread(new Runnable() {
					@Override
					public void run() {
						rewardedVideoAd.load();
					}
				},AdsExtraConfig.getInstance().reLoadInterval*1000L);
			}
		});
		rewardedVideoAd.load();
		if (videos == null)
		{
			videos = new ConcurrentHashMap<>(3);
		}
		videos.put(hippoAdId, rewardedVideoAd);
	}

	public static void showBannerAd(String hippoAdId)
	{
		// Passes the current HIPPO_ADSCENE back in, so the placement stays as it is.
		showBannerAd(hippoAdId, ReportManager.HIPPO_ADSCENE);
	}

	public static void showBannerAd(String hippoAdId, String placementId)
	{
		// Overwrites the shared placement before reporting, so this report and every later one
		// that reads HIPPO_ADSCENE use placementId until another show call changes it.
		ReportManager.HIPPO_ADSCENE = placementId;
		AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, "clickedShow", "BannerAd", hippoAdId);
		currentShowBanner.add(hippoAdId);
		Console.logI(Console.TAG, "上报数据toShowBanner----hippoAdId" + hippoAdId);
		ReportManager.report(1, "hippo", "banner", hippoAdId, hippoAdId, "toShow", ReportManager.HIPPO_ADSCENE);
		// The analytics event, list entry and "toShow" report above happen even when no banner was
		// initialized for the id; only the re-show needs one.
		if (banners != null && banners.get(hippoAdId) != null)
		{
			bannerReShows.remove(hippoAdId);
			banners.get(hippoAdId).reShow();
		}
	}


	public static void hideBannerAd(String hippoAdId)
	{
		currentShowBanner.remove(hippoAdId);
		if (banners != null && banners.get(hippoAdId) != null)
		{
			// The id is recorded as hidden only when a banner exists, while the removal from
			// currentShowBanner above happens for any id.
			bannerReShows.add(hippoAdId);
			banners.get(hippoAdId).hideBanner();
		}
	}

	public static void showInterstitialAd(String hippoAdId)
	{
		showInterstitialAd(hippoAdId, ReportManager.HIPPO_ADSCENE);
	}

	public static void showInterstitialAd(String hippoAdId, String placementId)
	{
		ReportManager.HIPPO_ADSCENE = placementId;
		Console.logI(Console.TAG, "上报数据toShowInterstitial----hippoAdId" + hippoAdId);
		Console.logI(Console.TAG, "Simpleton--------showInterstitialAd-------hippoPlacementId="+hippoAdId+"---"+(inters !=null)+"--"
				+"---------------"+(inters != null && inters.get(hippoAdId) != null));
		AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, "clickedShow", "InterstitialAd", hippoAdId);
		ReportManager.report(1, "hippo", "interest", hippoAdId, hippoAdId, "toShow", ReportManager.HIPPO_ADSCENE);
		// show runs for any initialized id; isLoaded is not consulted, so handling an unloaded ad
		// is left to the ad object.
		if (inters != null && inters.get(hippoAdId) != null)
		{
			inters.get(hippoAdId).show();
		}
	}

	public static void showVideoAd(String hippoAdId)
	{
		showVideoAd(hippoAdId, ReportManager.HIPPO_ADSCENE);
	}

	public static void showVideoAd(String hippoAdId, String placementId)
	{
		ReportManager.HIPPO_ADSCENE = placementId;
		Console.logI(Console.TAG, "Simpleton--------showVideoAd-------hippoPlacementId="+hippoAdId+"---"+(videos !=null)+"--"
				+"---------------"+(videos != null && videos.get(hippoAdId) != null));
		
		Console.logI(Console.TAG, "上报数据toShowVideo----hippoAdId" + hippoAdId);
		AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, "clickedShow", "RewardedVideoAd", hippoAdId);
		ReportManager.report(1, "hippo", "reward", hippoAdId, hippoAdId, "toShow", ReportManager.HIPPO_ADSCENE);
		if (videos != null && videos.get(hippoAdId) != null)
		{
			videos.get(hippoAdId).show();
		}
	}

	public static void hippoSDKELog(String msg)
	{
		Console.logI(Console.TAG, msg);
	}

}
