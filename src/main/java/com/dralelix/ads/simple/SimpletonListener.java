package com.dralelix.ads.simple;

/**
 * Simpleton passes loadType and adtype as "banner", "interest" or "reward". Native ads never call
 * back.
 */
public interface SimpletonListener
{
	/**
	 * 广告加载失败
	 * @param loadType
	 * @param errorMsg
	 */
	void onAdLoadError(String loadType,String errorMsg);

	/**
	 * 广告加载成功
	 * @param loadType
	 * @param hippoAdId
	 */
	void onAdLoadSucceed(String loadType, String hippoAdId);


	/**
	 * 广告关闭时回调
	 * @param adtype
	 * @param hippoAdId
	 */
	void onAdClosed(String adtype, String hippoAdId);

	/**
	 * 广告播放完毕
	 * @param hippoAdId
	 */
	void onVideoCompleteRewarded(String hippoAdId);
}
