/*
 * Native placement: it loads with LOAD_MODE_NATIVE_INFO and has no show, so its listener only gets
 * load, click and error.
 */
package com.dralelix.ads;

import com.dralelix.ads.base.AbsBaseAdRealize;

public class HippoNativeAd extends HippoAd
{
	public HippoNativeAd(String hippoAdId)
	{
		super(hippoAdId, AbsBaseAdRealize.LOAD_MODE_NATIVE_INFO);
	}

	public void setAdListener(NativeAdListener listener)
	{
		mAdListener = listener;
	}
}
