/*
 * Makes Unity ad objects only for the interest and reward types. Each is taken from that type's
 * getInstance together with the game id that init stored, and any other type gives null.
 */
package com.dralelix.ads.platform.unity;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

/**
 * Unity Ads engine. The app id that init keeps is the Unity game id.
 */
public class UnityAdsEnginer extends BaseAdEnginer {

    @Override
    public AbsBaseAdRealize create(String type) {
        AbsBaseAdRealize instance = null;
        // HippoSdk passes optString, which gives "" rather than null, so the switch does not meet
        // a null here. Types such as banner fall through and return null.
        switch (type) {
            case "interest":
                instance = UnityInterstitialAd.getInstance(type, getPlatformName(), mAppId);
                break;
            case "reward":
                instance = UnityRewardedVideoAd.getInstance(type, getPlatformName(), mAppId);
                break;
        }
        return instance;
    }

    @Override
    public String getPlatformName() {
        return "unity";
    }
}
