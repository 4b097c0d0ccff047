/*
 * Turns AppLovin load callbacks into events on the ad object that owns it. Success reports
 * onAdLoadFinishEvent with the owner's own ID, and failure reports onAdErrorEvent with the SDK
 * error code and a fixed message.
 */
package com.dralelix.ads.platform.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

/**
 * 接收Applovin的banner广告
 */
public class ApplovinBannerListener implements AppLovinAdLoadListener{

	private AbsBaseAdRealize mAbsBaseAdRealize;

	/**
	 * 默认构造函数
	 * @param absBaseAdRealize
	 * */
	public ApplovinBannerListener(AbsBaseAdRealize absBaseAdRealize) {
		mAbsBaseAdRealize = absBaseAdRealize;
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		Console.logI(Console.TAG, "ApplovinBannerListener---adReceived");
		// The received ad is not kept; the view that requested it holds it.
		mAbsBaseAdRealize.onAdLoadFinishEvent(mAbsBaseAdRealize.getAdID());
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		Console.logI(Console.TAG, "ApplovinBannerListener---failedToReceiveAd");
		mAbsBaseAdRealize.onAdErrorEvent(errorCode, "ApplobinFailedToReceiveAd");
	}
	
	
}
