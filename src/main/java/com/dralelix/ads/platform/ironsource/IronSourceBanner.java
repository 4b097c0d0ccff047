/*
 * Supplies a single process-wide IronSource banner. The first getInstance call fixes the app key,
 * init starts the SDK for banners once per process when given an Activity, onLoad creates and
 * loads a new banner view, and onAttachToScreen adds that view to the root view. Load results and
 * clicks return through the listener this object owns. Both init and onLoad need the stored
 * context to be an Activity and only log otherwise.
 */
package com.dralelix.ads.platform.ironsource;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.widget.LinearLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.debug.Console;
import com.dralelix.util.DisplayUtil;

public class IronSourceBanner extends AbsBaseAdViewRealize {
  private static String TAG = "hippo_sdk";
  private static boolean isLOG = Console.LOG_FLAG;
  /**
   * Static, so SDK start-up happens once per process; it stays false after a non-Activity attempt,
   * letting a later init retry.
   */
  private static boolean isInit = false;
  private final IronSourceBannerListener mListener = new IronSourceBannerListener(this);
  private static IronSourceBanner sIronSourceBanner;
  private IronSourceBannerLayout mBanner;

  private static String mAppID;

  public IronSourceBanner(String type, String platformName) {
    super(type, platformName);
  }

  /**
   * appID is kept only on the first call. Later calls return the existing banner, ignoring
   * their arguments.
   */
  static IronSourceBanner getInstance(String type, String platformName,String appID){
    if(sIronSourceBanner==null){
      mAppID = appID;
      sIronSourceBanner = new IronSourceBanner(type,platformName);
    }
    return sIronSourceBanner;
  }

  @Override public void onLoad(String adID, int loadMode) {
    if (mContext instanceof Activity) {
      // Each call replaces mBanner with a newly created view, so attaching uses the latest one.
      mBanner = IronSource.createBanner((Activity) mContext, ISBannerSize.BANNER);
      mBanner.setBannerListener(mListener);
      IronSource.loadBanner(mBanner);
    } else {
      if (isLOG) Log.e(TAG, "IronSource创建BannerView失败" + mContext + "不是Acitivty");
    }
  }

  @Override public void onAttachToScreen(Context context) {
    // Needs both a created banner view and a root view; otherwise nothing is added.
    if(mBanner!=null&&mRootView!=null){
      Point point = DisplayUtil.getScreenMetrics(mContext);
      int width = point.x;
      int height = DisplayUtil.dip2px(mContext,50);
      // full-width banner placed at the bottom of the screen
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
      // The top margin pushes the 50dp banner to the bottom, e.g. a 1920px-tall screen where 50dp
      // is 150px gives a top margin of 1770.
      params.setMargins(0,point.y - height,0,0);
      mRootView.addView(mBanner,params);
    }
  }
  @Override public void notifyToData(Object obj) {

  }

  @Override public void init(Context context, String placementId) {
    super.init(context, placementId);
    if(!isInit){
      if (mContext instanceof Activity) {
        if (isLOG) Log.e(TAG, "IronSourceBanner初始化:" + mAppID);
        Console.logI(Console.TAG,"init()--------placementId====="+mAppID);
        // Passes the app key stored by getInstance, not the placementId argument.
        IronSource.init((Activity) mContext, mAppID, IronSource.AD_UNIT.BANNER);
        isInit = true;
      } else {
        if (isLOG) Log.e(TAG, "IronSourceBanner初始化失败" + mContext + "不是Acitivty");
      }
    }
  }
}
