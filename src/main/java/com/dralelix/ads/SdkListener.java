package com.dralelix.ads;

/**
 * Told once when HippoSdk.init ends.
 */
public interface SdkListener
{
	void onInitSucceed();

	/**
	 * No server, an unknown app or a wrong app key.
	 */
	void onInitError(String errorMsg);
}
