/*
 * Drives Simpleton end to end under Robolectric. Each test starts after a successful init in a
 * fresh Activity and records every SdkListener and SimpletonListener callback as a string in
 * events. It then checks the order of those callbacks, the views added to the Activity and the
 * reports the server received. Timed cases move the main looper's clock with idleFor, so the 10 s
 * timeout, 30 s retry and 30 minute expiry are checked to the second without waiting them out.
 */
package com.dralelix.ads.simple;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralelix.TestHippo;
import com.dralelix.ads.SdkListener;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.debug.Console;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import hipposerver.HippoServer;

import static com.dralelix.TestHippo.await;
import static com.dralelix.TestHippo.awaitReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each use as a game makes it: Simpleton, the real classes, the network stand-ins and the Hippo
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpletonTest
{
	/**
	 * Callbacks arrive on the main looper in order, so count and indexOf can check both how often
	 * and in what order events came.
	 */
	private final List<String> events = new ArrayList<>();
	private HippoServer server;
	private Activity activity;

	/**
	 * Shared by setUp's init and by the test that expects init to fail, so both record into the
	 * same list.
	 */
	private final SdkListener sdkListener = new SdkListener()
	{
		public void onInitSucceed() { events.add("init ok"); }
		public void onInitError(String errorMsg) { events.add("init error " + errorMsg); }
	};

	@Before
	public void setUp() throws Exception
	{
		server = TestHippo.server();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before init so that every load, error, close and reward is recorded as a string such
		// as "loaded interest fb_interest".
		Simpleton.setSimpletonListener(new SimpletonListener()
		{
			public void onAdLoadError(String loadType, String errorMsg) { events.add("error " + loadType + " " + errorMsg); }
			public void onAdLoadSucceed(String loadType, String hippoAdId) { events.add("loaded " + loadType + " " + hippoAdId); }
			public void onAdClosed(String adtype, String hippoAdId) { events.add("closed " + adtype + " " + hippoAdId); }
			public void onVideoCompleteRewarded(String hippoAdId) { events.add("reward " + hippoAdId); }
		});
		init(activity);
	}

	private void init(Context context) throws Exception
	{
		// Cleared first so that the wait below matches this init's "init ok" rather than an
		// earlier one.
		events.clear();
		Simpleton.init(context, TestHippo.APP_ID, TestHippo.APP_KEY, sdkListener);
		// HippoSdk.init posts its result to the main looper, and await keeps idling that looper
		// until the result arrives.
		await(() -> events.contains("init ok"));
	}

	private int count(String event)
	{
		return Collections.frequency(events, event);
	}

	private static void idleFor(Duration duration)
	{
		// Moves the looper clock forward and runs each task that falls due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	private void assertReport(String event, String hippoAdId, String platform, String adType, String scene) throws Exception
	{
		// Only the first matching report is checked, so a later reload's report of the same event
		// does not affect the result.
		Map<String, String> report = awaitReport(event, hippoAdId);
		assertEquals(event + " platform", platform, report.get("platform"));
		assertEquals(event + " adType", adType, report.get("adType"));
		assertEquals(event + " scene", scene, report.get("scene"));
	}

	@Test
	public void initFailsWithAWrongAppKeyOrNoServer() throws Exception
	{
		Simpleton.init(activity, TestHippo.APP_ID, "wrong-key", sdkListener);
		// The message is request's IOException text: the path with its query and then the status,
		// which shows that Simpleton sends channel gp.
		await(() -> events.contains("init error java.io.IOException: /config?appId=demo_app&appKey=wrong-key&channel=gp: HTTP 403"));
		ReportManager.HIPPO_SERVER_URL = "http://localhost:1";
		Simpleton.init(activity, TestHippo.APP_ID, TestHippo.APP_KEY, sdkListener);
		// events already holds setUp's "init ok" and the 403 error, so the third entry is this
		// init's result.
		await(() -> events.size() == 3);
		assertTrue(events.get(2).startsWith("init error java.net.ConnectException"));
	}

	@Test
	public void interstitialLoadsShowsClosesAndReloadsOnEveryNetwork() throws Exception
	{
		// Each pair is a placement id and the platform name that its network's reports carry.
		String[][] placements = {{"applovin_interest", "applovin"}, {"fb_interest", "FB"},
				{"ironsource_interest", "ironsource"}, {"unity_interest", "unity"}};
		for (String[] placement : placements)
		{
			String id = placement[0];
			Simpleton.initInterstitialAd(id);
			await(() -> count("loaded interest " + id) == 1);
			assertTrue(Simpleton.isLoaded(id));
			Simpleton.showInterstitialAd(id, "scene " + id);
			// A second load after the show is the reload that follows the close.
			await(() -> count("loaded interest " + id) == 2);
			// indexOf finds the first load, so this check requires the close to come after the ad
			// was shown.
			assertTrue(events.indexOf("closed interest " + id) > events.indexOf("loaded interest " + id));
			// The loaded and closed reports carry an empty scene, while toShow (sent with platform
			// hippo) and show carry the scene given to show.
			assertReport("loaded", id, placement[1], "interest", "");
			assertReport("toShow", id, "hippo", "interest", "scene " + id);
			assertReport("show", id, placement[1], "interest", "scene " + id);
			assertReport("closed", id, placement[1], "interest", "");
		}
	}

	@Test
	public void rewardedVideoRewardsThenClosesAndReloadsOnEveryNetwork() throws Exception
	{
		for (String id : new String[]{"applovin_reward", "fb_reward", "ironsource_reward", "unity_reward"})
		{
			Simpleton.initRewardedVideoAd(id);
			await(() -> count("loaded reward " + id) == 1);
			assertTrue(Simpleton.isLoaded(id));
			Simpleton.showVideoAd(id, "shop");
			await(() -> count("loaded reward " + id) == 2);
			// Index 0 is setUp's "init ok", so a result above 0 means the reward arrived after it,
			// and the close must come after the reward.
			assertTrue(id, events.indexOf("reward " + id) > 0);
			assertTrue(id, events.indexOf("closed reward " + id) > events.indexOf("reward " + id));
			// The reload after the close leaves the placement loaded again.
			assertTrue(Simpleton.isLoaded(id));
		}
	}

	@Test
	public void bannerShowsAtTheBottomHidesShowsAgainAndReportsClicks() throws Exception
	{
		// addContentView puts each root under android.R.id.content, so the last child there is the
		// most recently added root.
		ViewGroup content = activity.findViewById(android.R.id.content);
		String[][] placements = {{"applovin_banner", "applovin"}, {"fb_banner", "FB"}, {"ironsource_banner", "ironsource"}};
		for (String[] placement : placements)
		{
			String id = placement[0];
			Simpleton.initBannerAd(id);
			await(() -> count("loaded banner " + id) == 1);
			assertTrue(Simpleton.isLoaded(id));
			Simpleton.showBannerAd(id, "home");
			ViewGroup root = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
			assertEquals(1, root.getChildCount());
			View banner = root.getChildAt(0);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
			int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
			// The top margin equals screen height minus banner height, which sets the banner at
			// the bottom, as FacebookBanner lays it out.
			assertEquals(screenHeight - params.height, params.topMargin);
			assertTrue(banner.isShown());
			// hideAdView sets the root to GONE, so the banner inside it is no longer shown.
			Simpleton.hideBannerAd(id);
			assertFalse(banner.isShown());
			Simpleton.showBannerAd(id, "home");
			assertTrue(banner.isShown());
			// Showing again clears the root before the banner is added back, so it still holds one
			// child.
			assertEquals(1, root.getChildCount());
			banner.performClick();
			// A banner click is reported as click2, and the test matches it by this placement's
			// platform and the banner type.
			await(() -> new ArrayList<>(server.reports).stream().anyMatch(report -> "click2".equals(report.get("event"))
					&& placement[1].equals(report.get("platform")) && "banner".equals(report.get("adType"))));
		}
	}

	/**
	 * Checks that an interstitial shown between the banner's show and its click does not change
	 * the platform the banner click is reported under.
	 */
	@Test
	public void bannerClickAfterAnInterstitialShowIsReportedForTheBanner() throws Exception
	{
		Simpleton.initBannerAd("applovin_banner");
		Simpleton.initInterstitialAd("fb_interest");
		await(() -> count("loaded banner applovin_banner") == 1 && count("loaded interest fb_interest") == 1);
		Simpleton.showBannerAd("applovin_banner", "home");
		Simpleton.showInterstitialAd("fb_interest", "level_end");
		await(() -> events.contains("closed interest fb_interest"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0).performClick();
		assertEquals("applovin", awaitReport("click2", "applovin_banner").get("platform"));
	}

	@Test
	public void nativeAdLoadIsReported() throws Exception
	{
		Simpleton.initNativeAd("fb_native");
		// A native ad has no show, so only its load report is checked, with an empty scene.
		assertReport("loaded", "fb_native", "FB", "native", "");
	}

	@Test
	public void unknownPlacementAndEmptyNetworkIdFailAndRetryAfterReloadInterval() throws Exception
	{
		// HippoSdk has no ad for this id, so HippoAd.load calls onAdError at once with the "No ad
		// for hippoAdId" message.
		Simpleton.initInterstitialAd("no_such_placement");
		Simpleton.initInterstitialAd("fb_interest_empty");
		await(() -> count("error interest No fill") == 1);
		assertEquals(1, count("error interest No ad for hippoAdId no_such_placement"));
		// Nothing is retried before 30 s; at 30 s both placements are tried again, which matches
		// reLoadInterval.
		idleFor(Duration.ofSeconds(29));
		assertEquals(1, count("error interest No fill"));
		idleFor(Duration.ofSeconds(1));
		await(() -> count("error interest No fill") == 2);
		assertEquals(2, count("error interest No ad for hippoAdId no_such_placement"));
	}

	@Test
	public void loadThatNeverAnswersTimesOut() throws Exception
	{
		// The IronSource video's load requests nothing; without an Activity no init or show makes
		// a video available.
		init(RuntimeEnvironment.getApplication());
		Simpleton.initRewardedVideoAd("ironsource_reward");
		// No error at 9 s, then the timeout fires at 10 s, which matches the 10 second load
		// timeout.
		idleFor(Duration.ofSeconds(9));
		assertFalse(events.contains("error reward Ad Timeout"));
		idleFor(Duration.ofSeconds(1));
		assertTrue(events.contains("error reward Ad Timeout"));
	}

	@Test
	public void unshownAdIsLoadedAgainWhenItExpires() throws Exception
	{
		Simpleton.initInterstitialAd("fb_interest");
		await(() -> count("loaded interest fb_interest") == 1);
		// The loaded but unshown ad is not loaded again before 30 minutes, and it is at 30
		// minutes, which matches the 30 minute expiry.
		idleFor(Duration.ofMinutes(29));
		assertEquals(1, count("loaded interest fb_interest"));
		idleFor(Duration.ofMinutes(1));
		await(() -> count("loaded interest fb_interest") == 2);
	}

	@Test
	public void closingASharedAdExpiresItForTheOtherPlacement() throws Exception
	{
		Simpleton.initInterstitialAd("applovin_interest");
		Simpleton.initInterstitialAd("applovin_interest_2");
		await(() -> count("loaded interest applovin_interest_2") == 1);
		// Both placements finished loading once before the show.
		assertEquals(1, count("loaded interest applovin_interest"));
		Simpleton.showInterstitialAd("applovin_interest");
		// The show through the first placement expires the ad for the second, whose onExpried
		// reloads it. Only the placement that showed the ad gets the close.
		await(() -> count("loaded interest applovin_interest_2") == 2);
		assertTrue(events.contains("closed interest applovin_interest"));
		assertFalse(events.contains("closed interest applovin_interest_2"));
	}

	@Test
	public void logModeTurnsOnTheDebugLog() throws Exception
	{
		// LOG_FLAG is static, so it is cleared first; the message sent before logMode then checks
		// that nothing is written while it is off.
		Console.LOG_FLAG = false;
		Simpleton.hippoSDKELog("before logMode");
		Simpleton.logMode();
		Simpleton.hippoSDKELog("after logMode");
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Console.TAG))
		{
			logged.add(item.msg);
		}
		assertFalse(logged.contains("before logMode"));
		assertTrue(logged.contains("after logMode"));
	}
}
