package com.dralelix.ads;

/**
 * The callbacks that every ad format gets. The other formats' listeners add theirs to these.
 */
public interface NativeAdListener
{
	void onAdLoaded();

	void onAdClick();

	void onAdError(int errorCode, String msg);
}
