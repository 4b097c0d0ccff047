/*
 * Hands out IronSource ad objects for the banner, interstitial and reward types, passing along the
 * app key received in init. Each type maps to a process-wide singleton, so repeated create calls
 * return the same object.
 */
package com.dralelix.ads.platform.ironsource;

import android.content.Context;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;
import com.dralelix.debug.Console;

public class IronSourceEnginer extends BaseAdEnginer {

  private String mAppId = "";

  @Override public String getPlatformName() {
    return "ironsource";
  }

  @Override public void init(Context context, String appID) {
    super.init(context, appID);
    // create must follow init: before it the key is empty, and whichever singleton is created
    // first keeps that empty key.
    mAppId = appID;
    Console.logI(Console.TAG,"IronSourceEnginer--init()-----"+mAppId);
  }

  @Override public AbsBaseAdRealize create(String type) {
    AbsBaseAdRealize absBaseAdRealize = null;
    switch (type){
      case "banner": //横幅
        absBaseAdRealize= IronSourceBanner.getInstance(type,getPlatformName(),mAppId);
        break;
      case "interest"://插屏
        absBaseAdRealize=IronSourceInterstitial.getInstance(type,getPlatformName(),mAppId);
        break;
      case "reward": //激励视频
        absBaseAdRealize=IronSourceRewardedVideo.getInstance(type,getPlatformName(),mAppId);
        break;
    }
    return absBaseAdRealize;
  }
}
