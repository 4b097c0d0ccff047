/*
 * Drives the ad SDK end to end as a game would, printing each callback. Analytics and Simpleton
 * are set up with printing listeners, Simpleton is initialised, then one ad of each kind is
 * loaded, and the banner, interstitial and rewarded video are shown. Progress is gated by await on
 * state that the callbacks change: the ready flag after init, isLoaded after loads, and the closes
 * counter after each full-screen show. It ends by printing how many reports the test server
 * received.
 */
package example;

import android.app.Activity;

import com.dralelix.TestHippo;
import com.dralelix.ads.SdkListener;
import com.dralelix.ads.simple.Simpleton;
import com.dralelix.ads.simple.SimpletonListener;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.analytics.IAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import hipposerver.HippoServer;

import static com.dralelix.TestHippo.await;

/**
 * The game's part, under Robolectric: init, then load and show a banner, an interstitial, a
 * rewarded video and a native ad. Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
	/**
	 * Counts onAdClosed calls. It is a field and not a local because the anonymous listener
	 * increments it.
	 */
	private int closes;

	@Test
	public void run() throws Exception
	{
		// Kept so its reports can be counted at the end.
		HippoServer server = TestHippo.server();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A backend that only prints, so each analytics call made during the run shows in the
		// output.
		AnalyticsManager.init(activity, new IAnalytics()
		{
			public void setAppVersion(String appVersion) { System.out.println("analytics appVersion " + appVersion); }
			public void setChannel(String channel) { System.out.println("analytics channel " + channel); }
			public void sendCustomEvent(String event, Map<String, String> eventMap) { System.out.println("analytics " + event + " " + eventMap); }
			public void sendCustomEvent(String event, String key, String value) { System.out.println("analytics " + event + " " + key + " " + value); }
			public void toShow(String key, String platId, String appId) { System.out.println("analytics toShow " + key + " " + platId); }
			public void adShow(String key, String platId, String appId) { System.out.println("analytics adShow " + key + " " + platId); }
			public void adClick(String key, String platId, String appId) { System.out.println("analytics adClick " + key + " " + platId); }
		}, TestHippo.APP_ID, TestHippo.APP_KEY);
		Simpleton.logMode();
		Simpleton.setSimpletonListener(new SimpletonListener()
		{
			public void onAdLoadError(String loadType, String errorMsg) { System.out.println("game: load error " + loadType + " " + errorMsg); }
			public void onAdLoadSucceed(String loadType, String hippoAdId) { System.out.println("game: loaded " + loadType + " " + hippoAdId); }
			public void onAdClosed(String adtype, String hippoAdId) { System.out.println("game: closed " + adtype + " " + hippoAdId); closes++; }
			public void onVideoCompleteRewarded(String hippoAdId) { System.out.println("game: reward for " + hippoAdId); }
		});
		// A one-element array so the anonymous SdkListener can set the flag the lambda below
		// reads, since a captured plain local would have to be effectively final.
		final boolean[] ready = {false};
		Simpleton.init(activity, TestHippo.APP_ID, TestHippo.APP_KEY, new SdkListener()
		{
			public void onInitSucceed() { System.out.println("game: init succeeded"); ready[0] = true; }
			public void onInitError(String errorMsg) { System.out.println("game: init failed " + errorMsg); }
		});
		// Waits for onInitSucceed to set the flag before any ad is requested.
		await(() -> ready[0]);

		Simpleton.initBannerAd("fb_banner");
		Simpleton.initInterstitialAd("applovin_interest");
		Simpleton.initRewardedVideoAd("unity_reward");
		// The native ad is requested but left out of the isLoaded wait below.
		Simpleton.initNativeAd("fb_native");
		await(() -> Simpleton.isLoaded("fb_banner") && Simpleton.isLoaded("applovin_interest") && Simpleton.isLoaded("unity_reward"));

		// Shows, hides and shows the banner again at the same placement, covering a re-show after
		// a hide.
		Simpleton.showBannerAd("fb_banner", "menu");
		Simpleton.hideBannerAd("fb_banner");
		Simpleton.showBannerAd("fb_banner", "menu");
		Simpleton.showInterstitialAd("applovin_interest", "level_end");
		// The interstitial's onAdClosed raises closes to 1, so the video is shown only after the
		// interstitial has closed.
		await(() -> closes == 1);
		Simpleton.showVideoAd("unity_reward", "shop");
		await(() -> closes == 2);
		// the reloads after the closes, and the last reports
		await(() -> Simpleton.isLoaded("applovin_interest") && Simpleton.isLoaded("unity_reward"));
		// A short pause for the last reports to reach the server before they are counted.
		Thread.sleep(500);
		System.out.println("the server got " + server.reports.size() + " reports");
	}
}
