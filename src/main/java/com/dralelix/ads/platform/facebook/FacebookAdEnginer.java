/*
 * Maps an ad-type string to a new Facebook ad object tagged with the platform name "FB", and logs
 * once the engine's base initialisation returns. Each create call builds a fresh object, and an
 * unrecognised type yields null.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

public class FacebookAdEnginer extends BaseAdEnginer {

    private static String TAG = FacebookConfig.TAG;
    private boolean isLOG = FacebookConfig.isLOG;

    @Override
    public AbsBaseAdRealize create(String type) {

        AbsBaseAdRealize adRealize = null;
        // A switch on a String throws NullPointerException when type is null, before any case is
        // tried.
        switch (type) {
            case "banner": //banner
                adRealize = new FacebookBanner(type, getPlatformName());
                break;

            case "interest"://interstitial
                adRealize = new FacebookInterstitial(type, getPlatformName());
                break;

            case "native": //NativeAd
                adRealize = new FacebookNative(type, getPlatformName());
                break;

            case "reward": //RewardedVideo
                adRealize = new FacebookRewardedVideo(type, getPlatformName());
                break;
        }

        // Stays null for any type other than the four cases, e.g. "splash" or "Banner", since
        // matching is exact and case-sensitive.
        return adRealize;
    }

    @Override
    public String getPlatformName() {
        return "FB";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void init(Context context, String appID) {
        super.init(context, appID);
        if (isLOG) Log.e(TAG, "|FB|初始化");
    }
}
