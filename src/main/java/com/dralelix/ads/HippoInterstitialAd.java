/*
 * Interstitial placement: it loads in the default mode, and show() puts the loaded ad on the
 * Activity given to init.
 */
package com.dralelix.ads;

import com.dralelix.ads.base.AbsBaseAdRealize;

public class HippoInterstitialAd extends HippoAd
{
	public HippoInterstitialAd(String hippoAdId)
	{
		super(hippoAdId, AbsBaseAdRealize.LOAD_MODE_DEFAULT);
	}

	public void setAdListener(InterstitialAdListener listener)
	{
		mAdListener = listener;
	}

	/**
	 * Does nothing when HippoSdk has no ad object for this id.
	 */
	public void show()
	{
		attach();
	}
}
