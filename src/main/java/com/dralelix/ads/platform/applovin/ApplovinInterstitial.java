package com.dralelix.ads.platform.applovin;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

/**
 * Interstitial adapter. It loads an ad for a zone, keeps it, and shows it through a dialog on
 * attach.
 */
public class ApplovinInterstitial extends AbsBaseAdRealize{
	
	private  static String mAppID;
	private AppLovinInterstitialAdDialog interstitialAd;
	private  AppLovinAd mAppLovinAd;
	
	/**
	 * 默认构造函数
	 * */
	public ApplovinInterstitial(String placement, String platform) {
		super(placement, platform);
	}
	@Override
	public void onLoad(String adID, int loadMode) {
		Console.logI(Console.TAG, "AppLovinInterstitialAd---onLoad");
		interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance( mContext ), mContext);
                // adID is used as the zone ID. The loaded ad is kept apart from the dialog and
                // handed to showAndRender later.
                AppLovinSdk.getInstance(mContext).getAdService().loadNextAdForZoneId(adID, new AppLovinAdLoadListener() {
			
			@Override
			public void adReceived(AppLovinAd ad) {
				Console.logI(Console.TAG, "AppLovinInterstitialAd---adReceived---interstitialAd.isAdReadyToDisplay()==" + interstitialAd.isAdReadyToDisplay());
				// The received ad is kept and shown through the dialog, whether or not the dialog
				// holds a preloaded ad of its own.
				Console.logI(Console.TAG , ad.getType().toString() + "-----------------" + ad.getZoneId() + "--------------" + ad.getAdIdNumber() + "---------"+ ad.getSize().toString());
				mAppLovinAd = ad;
				onAdLoadFinishEvent(getAdID());
			}
			
			@Override
			public void failedToReceiveAd(int errorCode) {
				Console.logI(Console.TAG, "AppLovinInterstitialAd---failedToReceiveAd");
				onAdErrorEvent(errorCode, "AppLovinInterstitialAdFailedToReceiveAd");
			}
		});
	}
	
	@Override
	public void onAttachToScreen(Context context) {
		// onLoad must have run first, because interstitialAd is dereferenced here before any
		// check.
		Console.logI(Console.TAG, "ApplovinInterstitial:onAttachToScreen--" + interstitialAd.isAdReadyToDisplay() + "---mAppLovinAd == null:" + (mAppLovinAd == null));
		// Shows only when an ad was stored. Otherwise nothing is shown and no event fires.
		if(mAppLovinAd != null){
			Console.logI(Console.TAG, "ApplovinInterstitial-----show()");
			// Set before showAndRender so that displayed and hidden map to the showed and closed
			// events.
			interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
				
				@Override
				public void adHidden(AppLovinAd ad) {
					Console.logI(Console.TAG, "ApplovinInterstitial--adHidden");
					onAdClosedEvent(getAdID());
				}
				
				@Override
				public void adDisplayed(AppLovinAd ad) {
					Console.logI(Console.TAG, "ApplovinInterstitial--adDisplayed");
					onAdShowedEvent(getAdID());
				}
			});
			interstitialAd.showAndRender(mAppLovinAd);
		}
	}
	
	@Override
	public void notifyToData(Object obj) {
		
	}
}
