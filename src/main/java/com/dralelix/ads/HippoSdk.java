package com.dralelix.ads;

import android.content.Context;

import com.dralelix.Core;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;
import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.ads.platform.applovin.ApplovinEnginer;
import com.dralelix.ads.platform.facebook.FacebookAdEnginer;
import com.dralelix.ads.platform.ironsource.IronSourceEnginer;
import com.dralelix.ads.platform.unity.UnityAdsEnginer;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.debug.Console;
import com.dralelix.thread.CoreThreadManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets the app's ad config from the Hippo server, sets up the networks it names and gives each
 * Hippo placement its ad object.
 */
public class HippoSdk
{
	private static SdkListener mSdkListener;
	/**
	 * Hippo placement id to {"type", "platform", "id"}; null until init succeeds.
	 */
	private static JSONObject mPlacements;
	private static final Map<String, BaseAdEnginer> mEnginers = new HashMap<>();
	/**
	 * Ad objects by platform, type and network ad id, so placements naming the same ad share one.
	 */
	private static final Map<String, AbsBaseAdRealize> mAds = new HashMap<>();

	public static void setSdkListener(SdkListener listener)
	{
		mSdkListener = listener;
	}

	/**
	 * Fetches the config off the main thread, then sets up on the main thread and tells the
	 * SdkListener.
	 */
	public static void init(final Context context, final String hippoAppId, final String hippoAppKey, String channel)
	{
		Core.setContext(context);
		AnalyticsManager.setChannel(channel);
		final String query = ReportManager.form("appId", hippoAppId, "appKey", hippoAppKey, "channel", channel);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				JSONObject config = null;
				String error = null;
				try
				{
					config = new JSONObject(ReportManager.request("/config?" + query, null));
				}
				catch (Exception e)
				{
					error = e.toString();
				}
				final JSONObject result = config;
				final String errorMsg = error;
				CoreThreadManager.runOnUiDelayedThread(new Runnable()
				{
					@Override
					public void run()
					{
						if (result != null)
						{
							setUp(context, result);
						}
						else
						{
							Console.logI(Console.TAG, "HippoSdk|init failed|" + errorMsg);
							if (mSdkListener != null) mSdkListener.onInitError(errorMsg);
						}
					}
				}, 0);
			}
		}).start();
	}

	private static void setUp(Context context, JSONObject config)
	{
		AdsExtraConfig extraConfig = AdsExtraConfig.getInstance();
		extraConfig.timeout = config.optInt("timeout", extraConfig.timeout);
		extraConfig.expired = config.optInt("expired", extraConfig.expired);
		extraConfig.reLoadInterval = config.optInt("reLoadInterval", extraConfig.reLoadInterval);
		mEnginers.clear();
		mAds.clear();
		JSONObject platforms = config.optJSONObject("platforms");
		for (BaseAdEnginer enginer : new BaseAdEnginer[]{new ApplovinEnginer(), new FacebookAdEnginer(),
				new IronSourceEnginer(), new UnityAdsEnginer()})
		{
			if (platforms != null && platforms.has(enginer.getPlatformName()))
			{
				enginer.init(context, platforms.optString(enginer.getPlatformName()));
				mEnginers.put(enginer.getPlatformName(), enginer);
			}
		}
		mPlacements = config.optJSONObject("placements");
		if (mSdkListener != null) mSdkListener.onInitSucceed();
	}

	/**
	 * The ad object of a Hippo placement, made and initialized on first use; null before init or
	 * when the config names no such placement, platform or type.
	 */
	static AbsBaseAdRealize getAd(String hippoAdId)
	{
		JSONObject placement = mPlacements == null ? null : mPlacements.optJSONObject(hippoAdId);
		BaseAdEnginer enginer = placement == null ? null : mEnginers.get(placement.optString("platform"));
		if (enginer == null)
		{
			return null;
		}
		String type = placement.optString("type");
		String key = enginer.getPlatformName() + "|" + type + "|" + placement.optString("id");
		AbsBaseAdRealize ad = mAds.get(key);
		if (ad == null)
		{
			ad = enginer.create(type);
			if (ad != null)
			{
				ad.init(Core.getContext(), placement.optString("id"));
				mAds.put(key, ad);
			}
		}
		return ad;
	}

	static String getNetworkAdId(String hippoAdId)
	{
		return mPlacements.optJSONObject(hippoAdId).optString("id");
	}
}
