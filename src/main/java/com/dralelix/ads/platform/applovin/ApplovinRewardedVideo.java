/*
 * Loads and shows an AppLovin rewarded video for the framework. onLoad creates an incentivized
 * interstitial for the zone and preloads it. The load succeeds only if the SDK reports it ready,
 * and the ad is then stored. onAttachToScreen shows it, mapping display, hide and click callbacks
 * to the base class's show, video start/end, close and click events. Showing needs a finished,
 * ready load first.
 */
package com.dralelix.ads.platform.applovin;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class ApplovinRewardedVideo extends AbsBaseAdRealize {

	private static String mAppID;
	private  AppLovinAd mAppLovinAd;
	private AppLovinIncentivizedInterstitial myIncent;

	/**
	 * 默认构造函数
	 */
	public ApplovinRewardedVideo(String placement, String platform) {
		super(placement, platform);
	}

	@Override
	public void onLoad(String adID, int loadMode) {
                // adID acts as the zone ID. Each load creates a new instance that replaces any
                // earlier one.
                myIncent = AppLovinIncentivizedInterstitial.create(adID,AppLovinSdk.getInstance( mContext ));
		Console.logI(Console.TAG, "ApplovinRewardedVideo---------onLoad");
		myIncent.preload(new AppLovinAdLoadListener() {
			
			@Override
			public void adReceived(AppLovinAd ad) {
				Console.logI(Console.TAG, "ApplovinRewardedVideo---adReceived---myIncent.isAdReadyToDisplay()==" + myIncent.isAdReadyToDisplay());
				// If the ad arrives but is not ready to display, neither it is stored nor any
				// event fires, so callers see no load result.
				if(myIncent.isAdReadyToDisplay()){
					mAppLovinAd = ad;
					onAdLoadFinishEvent(getAdID());
				}
			}
			
			@Override
			public void failedToReceiveAd(int errorCode) {
				Console.logI(Console.TAG, "ApplovinRewardedVideo---failedToReceiveAd");
				onAdErrorEvent(errorCode, "ApplovinRewardedVideoFailedToReceiveAd");
			}
		});
	}

	@Override
	public void onAttachToScreen(Context context) {
		Console.logI(Console.TAG, "ApplovinRewardedVideo---------onAttachToScreen");
		// Both guards stop show before a load or after an unready one; mAppLovinAd is not passed
		// to show.
		if(myIncent != null && mAppLovinAd != null){
			myIncent.show(context, null, new AppLovinAdVideoPlaybackListener() {
				
				@Override
				public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
					// This only logs, so playback progress never reaches the framework.
					Console.logI(Console.TAG, "ApplovinRewardedVideo---videoPlaybackEnded");
				}
				
				@Override
				public void videoPlaybackBegan(AppLovinAd ad) {
					Console.logI(Console.TAG, "ApplovinRewardedVideo---videoPlaybackBegan");
				}
			}, new AppLovinAdDisplayListener() {
				
				@Override
				public void adHidden(AppLovinAd ad) {
					Console.logI(Console.TAG, "ApplovinRewardedVideo---adHidden");
					// Closing the ad, not playback ending, reports video end, then the close.
					// percentViewed and fullyWatched are not passed on.
					onVideoPlayEnd(getAdID());
					onAdClosedEvent(getAdID());
				}
				
				@Override
				public void adDisplayed(AppLovinAd ad) {
					Console.logI(Console.TAG, "ApplovinRewardedVideo---adDisplayed");
					// The show event fires before video start, so listeners see them in that
					// order.
					onAdShowedEvent(getAdID());
					onVideoPlayStart(getAdID());
				}
			}, new AppLovinAdClickListener() {
				
				@Override
				public void adClicked(AppLovinAd ad) {
					Console.logI(Console.TAG, "ApplovinRewardedVideo---adClicked");
					// Clicks are reported with the ID from getAdID().
					onAdClickedEvent(getAdID());
				}
			});
		}
	}

	@Override
	public void notifyToData(Object obj) {
	}
	
}
