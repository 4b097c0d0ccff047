/*
 * Interstitial listener: banner callbacks plus onAdClose, which HippoAd calls on the ad's onHide.
 */
package com.dralelix.ads;

public interface InterstitialAdListener extends BannerAdListener
{
	void onAdClose();
}
