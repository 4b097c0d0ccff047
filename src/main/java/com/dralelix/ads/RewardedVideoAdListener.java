package com.dralelix.ads;

public interface RewardedVideoAdListener extends InterstitialAdListener
{
	void onVideoPlayStart();

	/**
	 * The video played through and the user earns the reward.
	 */
	void onVideoReward();
}
