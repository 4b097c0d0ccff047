/*
 * Events an ad object sends to one Hippo placement. HippoAd implements this interface and maps
 * each event to its format's listener: onShow for banners, onHide as an interstitial close,
 * onVideoPlayEnd as the reward, and onExpried as a reload.
 */
package com.dralelix.ads.base;

/**
 * 广告事件回调，按Hippo广告位id注册到广告实例上
 */
public interface InsideAdEventListener {

    void onLoad(String adType, String adId);

    void onError(int code, String msg, String adType, String adId);

    void onShow(String adType, String adId);

    void onHide(String adType, String adId);

    void onClick(String adType, String adId);

    void onVideoPlayStart(String data);

    void onVideoPlayEnd(String data);

    /***
     * 广告过期或在其它广告位展示过，需要重新加载
     */
    void onExpried(String adType, String adId, String msg);
}
