/*
 * Wraps an AppLovin banner view as an ad object of the shared ad framework. onLoad builds a fresh
 * view, wires load results to ApplovinBannerListener and clicks to onAdClickedEvent, then starts
 * loading. onAttachToScreen places the view in mRootView, and detachAd destroys it. The order must
 * be onLoad before onAttachToScreen, because attaching does nothing while mBanner or mRootView is
 * null.
 */
package com.dralelix.ads.platform.applovin;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.debug.Console;
import com.dralelix.util.DisplayUtil;

public class ApplovinBanner extends AbsBaseAdViewRealize {
	
	private AppLovinAdView mBanner;
	private static String mAppID;
	/**
	 * Created once in the constructor and reused by every view that onLoad builds.
	 */
	private final ApplovinBannerListener mApplovinBannerListener;
	
	/**
	 * 默认构造函数
	 * */
	public ApplovinBanner(String placement, String platform) {
		super(placement, platform);
		mApplovinBannerListener = new ApplovinBannerListener(this);
	}
	
	@Override
	public void onLoad(String adID, int loadMode) {
		Console.logI(Console.TAG, "ApplovinBanner----onLoad");
		// adID is handed to the view as its ID. Each onLoad builds a new view and replaces
		// mBanner.
		mBanner = new AppLovinAdView(AppLovinAdSize.BANNER, adID, mContext);
		mBanner.setAdLoadListener(mApplovinBannerListener);
		mBanner.setAdClickListener(new AppLovinAdClickListener() {
			
			@Override
			public void adClicked(AppLovinAd ad) {
				onAdClickedEvent(getAdID());
			}
		});
		mBanner.loadNextAd();
	}

	@Override
	public void notifyToData(Object obj) {
		
	}
	
	@Override
	public void onAttachToScreen(Context context) {
		if(mBanner != null && mRootView != null){
			Console.logI(Console.TAG, "ApplovinBanner----onAttachToScreen");
			Point p = DisplayUtil.getScreenMetrics(mContext);
	        int width = p.x;
	        // The width is the full screen width in pixels, and the height is 50 dp converted to
	        // pixels.
	        int height = DisplayUtil.dip2px(mContext, 50);
	        
	        // 将banner放在屏幕底部
	        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
	        // A top margin of the screen height minus the banner height pushes it down; for
	        // example, height 1920 px at density 3 gives height 150 and margin 1770.
	        lp.setMargins(0, p.y - height, 0, 0);
	        mRootView.addView(mBanner, lp);
	        mRootView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void detachAd() {
		if(mBanner != null){
			mBanner.removeAllViews();
			mBanner.destroy();
			// Nulling the field makes a later onAttachToScreen skip, until onLoad builds a new
			// view.
			mBanner = null;
		}
		super.detachAd();
	}
	
	
	
}
