/*
 * Relays IronSource banner callbacks to a single ad object as load-finished, error and click
 * events, logging each through Console. Screen present and dismiss callbacks are only logged. Both
 * onBannerAdClicked and onBannerAdLeftApplication raise a click event, so one tap can count twice
 * if the SDK sends both.
 */
package com.dralelix.ads.platform.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceBannerListener implements BannerListener {
  private AbsBaseAdRealize mAbsBaseAdRealize;

  public IronSourceBannerListener(AbsBaseAdRealize absBaseAdRealize) {
    mAbsBaseAdRealize = absBaseAdRealize;
  }

  @Override public void onBannerAdLoaded() {
    mAbsBaseAdRealize.onAdLoadFinishEvent(mAbsBaseAdRealize.getAdID());
    Console.logI(Console.TAG,"IronSource----onBannerAdLoaded");
  }

  @Override public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
    // The forwarded message is a fixed label; the SDK's own message appears only in the log line.
    mAbsBaseAdRealize.onAdErrorEvent(ironSourceError.getErrorCode(),"onIronSourceBannerAdFailedToLoad");
    Console.logI(Console.TAG,"IronSource----onBannerAdLoadFailed："+ironSourceError.getErrorMessage());
  }

  @Override public void onBannerAdClicked() {
    mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
    Console.logI(Console.TAG,"IronSource----onBannerAdClicked：");
  }

  @Override public void onBannerAdScreenPresented() {
    Console.logI(Console.TAG,"IronSource----onBannerAdScreenPresented：");
  }

  @Override public void onBannerAdScreenDismissed() {
    Console.logI(Console.TAG,"IronSource----onBannerAdScreenDismissed：");
  }

  @Override public void onBannerAdLeftApplication() {
    Console.logI(Console.TAG,"IronSource----onBannerAdLeftApplication：");
    mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
  }
}
