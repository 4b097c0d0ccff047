/*
 * Forwards Facebook interstitial callbacks to a single ad object as its show, close, error,
 * load-finished and click events, and logs each one when logging is on. Every event except the
 * error carries the ad object's own ID; the SDK's placement ID appears only in the log text.
 * Impression callbacks produce nothing.
 */
package com.dralelix.ads.platform.facebook;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;

public class FacebookInterstitialListener implements InterstitialAdListener {

    private static String TAG = FacebookConfig.TAG;
    private boolean isLOG = FacebookConfig.isLOG;

    /**
     * Set once by the constructor and dereferenced by every callback, so a null argument fails
     * with NullPointerException on the first callback.
     */
    private AbsBaseAdRealize mAdRealize;

    FacebookInterstitialListener(AbsBaseAdRealize adRealize) {
        mAdRealize = adRealize;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        mAdRealize.onAdShowedEvent(mAdRealize.getAdID());
        if (isLOG) Log.i(TAG, "|FB|显示广告:" + mAdRealize.getAdShowType() + "|" + ad.getPlacementId());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        mAdRealize.onAdClosedEvent(mAdRealize.getAdID());
        if (isLOG) Log.i(TAG, "|FB|关闭广告:" + mAdRealize.getAdShowType() + "|" + ad.getPlacementId());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Passes the SDK's numeric code and message through unchanged, with no ad ID.
        mAdRealize.onAdErrorEvent(adError.getErrorCode(), adError.getErrorMessage());

        if (isLOG) Log.i(TAG, mAdRealize.getAdShowType() + "|FB|出现错误:" + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        mAdRealize.onAdLoadFinishEvent(mAdRealize.getAdID());
        if (isLOG) Log.i(TAG, "|FB|加载完成:" + mAdRealize.getAdShowType() + "|" + ad.getPlacementId());
    }

    @Override
    public void onAdClicked(Ad ad) {
        mAdRealize.onAdClickedEvent(mAdRealize.getAdID());
        if (isLOG) Log.i(TAG, "|FB|点击广告:" + mAdRealize.getAdShowType() + "|" + ad.getPlacementId());
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
