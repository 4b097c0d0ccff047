package com.dralelix.ads.extra;

/**
 * Ad timings from the Hippo server's config. HippoSdk sets them before any ad object is made.
 */
public class AdsExtraConfig
{
	private static final AdsExtraConfig mInstance = new AdsExtraConfig();

	/** Load timeout, in seconds. */
	public int timeout = 10;
	/** Minutes after which a loaded, unshown ad is loaded again. */
	public int expired = 30;
	/** Seconds before a failed load is tried again. */
	public int reLoadInterval = 30;

	public static AdsExtraConfig getInstance()
	{
		return mInstance;
	}
}
