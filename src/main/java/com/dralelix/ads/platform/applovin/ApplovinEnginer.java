/*
 * Sets up the AppLovin SDK and builds the matching ad wrapper for a type string. Each wrapper is
 * tagged with the placement string and the platform name "applovin".
 */
package com.dralelix.ads.platform.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;
import com.dralelix.debug.Console;

public class ApplovinEnginer extends BaseAdEnginer {
	
	private String mAppId = "";
	
	/**
	 * 执行一些初始化的工作
	 * @param context 上下文
	 * @param appId   广告平台提供的ID
	 * */
	@Override
	public void init(Context context, String appId) {
		super.init(context, appId);
		Console.logI(Console.TAG, "Applovin--init()");
		// The base init runs before the SDK is initialised.
		AppLovinSdk.initializeSdk(context);
	}
	
	/**
	 * 创建并获取一个广告
	 * @param type 广告类型
	 */
	@Override
	public AbsBaseAdRealize create(String type) {
		// The result stays null for any type other than the three cases. A null type makes the
		// string switch throw NullPointerException.
		AbsBaseAdRealize instance = null;
		switch (type) {
		case "banner":
			instance = new ApplovinBanner("banner", getPlatformName());
			break;
		case "interest":
			instance = new ApplovinInterstitial("interest", getPlatformName());
			break;
		case "reward":
			instance = new ApplovinRewardedVideo("reward", getPlatformName());
			break;
		}
		return instance;
	}
	
	@Override
	public String getPlatformName() {
		return "applovin";
	}
	
	
	
}
