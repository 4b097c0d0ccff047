/*
 * Banner listener: the load, click and error callbacks every format gets, plus onAdShow.
 */
package com.dralelix.ads;

public interface BannerAdListener extends NativeAdListener
{
	/**
	 * HippoAd.onShow calls this for any BannerAdListener, so interstitial and video listeners,
	 * which extend this one, get it too.
	 */
	void onAdShow();
}
