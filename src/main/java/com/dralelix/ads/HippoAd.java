package com.dralelix.ads;

import com.dralelix.Core;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.InsideAdEventListener;

/**
 * One Hippo placement. It loads through the ad object that HippoSdk gives for the placement and
 * passes that object's events on to the format's listener.
 */
abstract class HippoAd implements InsideAdEventListener
{
	protected final String mHippoAdId;
	protected NativeAdListener mAdListener;
	private final int mLoadMode;

	HippoAd(String hippoAdId, int loadMode)
	{
		mHippoAdId = hippoAdId;
		mLoadMode = loadMode;
	}

	/**
	 * Before init has ended, or for a placement the config does not name, the listener gets
	 * onAdError at once.
	 */
	public void load()
	{
		AbsBaseAdRealize ad = HippoSdk.getAd(mHippoAdId);
		if (ad == null)
		{
			if (mAdListener != null)
			{
				mAdListener.onAdError(-1, "No ad for hippoAdId " + mHippoAdId);
			}
			return;
		}
		ad.setAdEventListener(mHippoAdId, this);
		ad.preLoad(mHippoAdId, HippoSdk.getNetworkAdId(mHippoAdId), mLoadMode);
	}

	public boolean isload()
	{
		AbsBaseAdRealize ad = HippoSdk.getAd(mHippoAdId);
		return ad != null && ad.isLoad() == AbsBaseAdRealize.AD_LOADSTATE_LOADED;
	}

	/**
	 * Shows the ad in the Activity given to init.
	 */
	protected void attach()
	{
		AbsBaseAdRealize ad = HippoSdk.getAd(mHippoAdId);
		if (ad != null)
		{
			ad.used();
			ad.attachToScreen(mHippoAdId, Core.getContext());
		}
	}

	@Override
	public void onLoad(String adType, String adId)
	{
		if (mAdListener != null) mAdListener.onAdLoaded();
	}

	@Override
	public void onError(int code, String msg, String adType, String adId)
	{
		if (mAdListener != null) mAdListener.onAdError(code, msg);
	}

	@Override
	public void onClick(String adType, String adId)
	{
		if (mAdListener != null) mAdListener.onAdClick();
	}

	@Override
	public void onShow(String adType, String adId)
	{
		if (mAdListener instanceof BannerAdListener) ((BannerAdListener) mAdListener).onAdShow();
	}

	@Override
	public void onHide(String adType, String adId)
	{
		if (mAdListener instanceof InterstitialAdListener) ((InterstitialAdListener) mAdListener).onAdClose();
	}

	@Override
	public void onVideoPlayStart(String data)
	{
		if (mAdListener instanceof RewardedVideoAdListener) ((RewardedVideoAdListener) mAdListener).onVideoPlayStart();
	}

	@Override
	public void onVideoPlayEnd(String data)
	{
		if (mAdListener instanceof RewardedVideoAdListener) ((RewardedVideoAdListener) mAdListener).onVideoReward();
	}

	/**
	 * The ad expired, or was shown for another placement: load a fresh one.
	 */
	@Override
	public void onExpried(String adType, String adId, String msg)
	{
		load();
	}
}
