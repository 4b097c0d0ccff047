package com.dralelix.ads.platform.ironsource;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

/**
 * Adapts IronSource rewarded-video callbacks onto the given AbsBaseAdRealize, passing its ad id to
 * each event.
 */
public class IronSourceRewardedVideoListener implements RewardedVideoListener {
    private AbsBaseAdRealize mAbsBaseAdRealize;
    public IronSourceRewardedVideoListener(AbsBaseAdRealize absBaseAdRealize){
        this.mAbsBaseAdRealize = absBaseAdRealize;
    }
    /** Invoked when the RewardedVideo ad view has opened.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        Console.logI(Console.TAG,"IronSource----onRewardedVideoAdOpened");
        mAbsBaseAdRealize.onAdShowedEvent(mAbsBaseAdRealize.getAdID());
    }

    /** Invoked when the RewardedVideo ad view is about to be closed.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Console.logI(Console.TAG,"IronSource----onRewardedVideoAdClosed");
        mAbsBaseAdRealize.onAdClosedEvent(mAbsBaseAdRealize.getAdID());
    }

    /** Invoked when there is a change in the ad availability status.
     * The current state is read again from IronSource.isRewardedVideoAvailable().
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Console.logI(Console.TAG,"IronSource----onRewardedVideoAvailabilityChanged===" + available +
                "-----IronSource.isRewardedVideoAvailable()===" + IronSource.isRewardedVideoAvailable());
        // The flag available is only logged. The live IronSource.isRewardedVideoAvailable() decides. A
        // change to unavailable is a load error with code 110, unless a show used the video up.
        if (IronSource.isRewardedVideoAvailable()){
            Console.logI(Console.TAG,"IronSource----视频广告加载成功isRewardedVideoAvailable===true");
            mAbsBaseAdRealize.onAdLoadFinishEvent(mAbsBaseAdRealize.getAdID());
        }else if (!mAbsBaseAdRealize.hasUsed){
            Console.logI(Console.TAG,"IronSource----IronSource视频广告加载失败");
            mAbsBaseAdRealize.onAdErrorEvent(110,"IronSource视频广告加载失败");
        }
    }

    /** Invoked when the video ad starts playing.**/
    @Override
    public void onRewardedVideoAdStarted() {
        Console.logI(Console.TAG,"IronSource----onRewardedVideoAdStarted");
        mAbsBaseAdRealize.onVideoPlayStart("onVideoPlayStart");
    }

    /**
     * No event is forwarded here; the reward is reported from onRewardedVideoAdRewarded instead.
     */
    @Override
    public void onRewardedVideoAdEnded() {
        Console.logI(Console.TAG,"IronSource----onRewardedVideoAdEnded");
    }

    /**
     * invoked when the user completed the video and should be rewarded.
     * @param placement  - the Placement the user completed a video from.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Console.logI(Console.TAG,"IronSource----onRewardedVideoAdRewarded");
        // onVideoPlayEnd is the reward signal. It is sent only when IronSource grants the reward,
        // not when playback merely ends.
        mAbsBaseAdRealize.onVideoPlayEnd(mAbsBaseAdRealize.getAdID());
    }

    /** Invoked when RewardedVideo call to show a rewarded video has failed
     * IronSourceError contains the reason for the failure.
     */
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        // The IronSource error code is passed through. The message sent on is a fixed name; the
        // SDK text only goes to the log.
        mAbsBaseAdRealize.onAdErrorEvent(ironSourceError.getErrorCode(),"onRewardedVideoAdShowFailed");
        Console.logI(Console.TAG,"IronSource----onRewardedVideoAdShowFailed：" + ironSourceError.getErrorMessage());
    }

    /** Invoked when the end user clicked on the RewardedVideo ad.*/
    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Console.logI(Console.TAG,"IronSource----onRewardedVideoAdClicked");
        mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
    }
}
