/*
 * Rewarded video placement, kept as one instance per Hippo placement id. Its listener also gets
 * play start and the reward, which HippoAd forwards from onVideoPlayStart and onVideoPlayEnd.
 */
package com.dralelix.ads;

import com.dralelix.ads.base.AbsBaseAdRealize;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HippoRewardedVideoAd extends HippoAd
{
	/**
	 * Keyed by Hippo placement id, so every caller of getInstance with the same id shares one
	 * listener slot.
	 */
	private static final Map<String, HippoRewardedVideoAd> mInstances = new ConcurrentHashMap<>(3);

	/**
	 * One instance per Hippo placement id.
	 */
	public static HippoRewardedVideoAd getInstance(String hippoAdId)
	{
		HippoRewardedVideoAd instance = mInstances.get(hippoAdId);
		if (instance == null)
		{
			instance = new HippoRewardedVideoAd(hippoAdId);
			mInstances.put(hippoAdId, instance);
		}
		return instance;
	}

	private HippoRewardedVideoAd(String hippoAdId)
	{
		super(hippoAdId, AbsBaseAdRealize.LOAD_MODE_DEFAULT);
	}

	/**
	 * Replaces the listener for every holder of this placement's instance.
	 */
	public void setAdListener(RewardedVideoAdListener listener)
	{
		mAdListener = listener;
	}

	public void show()
	{
		attach();
	}
}
