package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.util.DisplayUtil;

/**
 * Banner over the SDK's AdView, placed at the bottom of the screen.
 */
public class FacebookBanner extends AbsBaseAdViewRealize {

  private final String TAG = FacebookConfig.TAG;
  private boolean isLOG = FacebookConfig.isLOG;

  private AdView mAdView;

  FacebookBanner(String type, String platformName) {
    super(type, platformName);
  }

  /**
   * Each load builds a new AdView in place of the last one.
   */
  @Override public void onLoad(String adID, int loadMode) {
    if (mAdView != null) {
      mAdView.destroy();
    }
    mAdView = new AdView(mContext, adID, AdSize.BANNER_HEIGHT_50);
    // FacebookInterstitialListener forwards the load, error and click, all that a banner has
    mAdView.setAdListener(new FacebookInterstitialListener(this));
    mAdView.loadAd();
    if (isLOG) Log.i(TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
  }

  @Override public void onAttachToScreen(Context context) {
    if (mAdView != null && mRootView != null) {
      Point point = DisplayUtil.getScreenMetrics(mContext);
      int height = DisplayUtil.dip2px(mContext, 50);
      // full-width banner, pushed to the bottom by its top margin
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(point.x, height);
      params.setMargins(0, point.y - height, 0, 0);
      mRootView.addView(mAdView, params);
    }
  }

  @Override public void notifyToData(Object obj) {

  }
}
