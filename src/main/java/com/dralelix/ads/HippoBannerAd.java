package com.dralelix.ads;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.AbsBaseAdViewRealize;

/**
 * A banner at the bottom of the Activity given to init.
 */
public class HippoBannerAd extends HippoAd
{
	public HippoBannerAd(String hippoAdId)
	{
		super(hippoAdId, AbsBaseAdRealize.LOAD_MODE_DEFAULT);
	}

	public void setAdListener(BannerAdListener listener)
	{
		mAdListener = listener;
	}

	/**
	 * Shows the banner, or shows it again after hideBanner.
	 */
	public void reShow()
	{
		attach();
	}

	public void hideBanner()
	{
		AbsBaseAdRealize ad = HippoSdk.getAd(mHippoAdId);
		if (ad instanceof AbsBaseAdViewRealize)
		{
			((AbsBaseAdViewRealize) ad).hideAdView();
		}
	}
}
