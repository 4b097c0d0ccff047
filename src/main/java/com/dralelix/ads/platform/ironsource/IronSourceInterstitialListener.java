/*
 * Maps IronSource interstitial callbacks onto a single ad object's events: ready becomes
 * load-finished, opened becomes shown, closed and clicked pass through, and load and show failures
 * both become error events. Each is logged through Console first. onInterstitialAdShowSucceeded
 * raises nothing, so the shown event comes only from onInterstitialAdOpened.
 */
package com.dralelix.ads.platform.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceInterstitialListener implements InterstitialListener {

  private AbsBaseAdRealize mAbsBaseAdRealize;

  public IronSourceInterstitialListener(AbsBaseAdRealize absBaseAdRealize) {
    mAbsBaseAdRealize = absBaseAdRealize;
  }

  @Override public void onInterstitialAdReady() {
    Console.logI(Console.TAG,"IronSource----onInterstitialAdReady");
    mAbsBaseAdRealize.onAdLoadFinishEvent(mAbsBaseAdRealize.getAdID());
  }

  @Override public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
    Console.logI(Console.TAG,"IronSource----onInterstitialAdLoadFailed:"+ironSourceError.getErrorMessage()+":"+ironSourceError.getErrorCode());
    // The forwarded message is a fixed label; the SDK's message and code appear together only in
    // the log line above.
    mAbsBaseAdRealize.onAdErrorEvent(ironSourceError.getErrorCode(),"IronSource---onInterstitialAdLoadFailed");
  }

  @Override public void onInterstitialAdOpened() {
    Console.logI(Console.TAG,"IronSource----onInterstitialAdOpened");
    mAbsBaseAdRealize.onAdShowedEvent(mAbsBaseAdRealize.getAdID());
  }

  @Override public void onInterstitialAdClosed() {
    Console.logI(Console.TAG,"IronSource----onInterstitialAdClosed");
    mAbsBaseAdRealize.onAdClosedEvent(mAbsBaseAdRealize.getAdID());
  }

  @Override public void onInterstitialAdShowSucceeded() {
    Console.logI(Console.TAG,"IronSource----onInterstitialAdShowSucceeded");
  }

  /**
   * A failed show reaches the ad object as an error event with the SDK's code.
   */
  @Override public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
    Console.logI(Console.TAG,"IronSource----onInterstitialAdShowFailed");
    // This fixed message differs from the load-failure label, letting receivers tell a failed show
    // from a failed load.
    mAbsBaseAdRealize.onAdErrorEvent(ironSourceError.getErrorCode(),"onInterstitialAdShowFailed");
  }

  @Override public void onInterstitialAdClicked() {
    Console.logI(Console.TAG,"IronSource----onInterstitialAdClicked");
    mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
  }
}
