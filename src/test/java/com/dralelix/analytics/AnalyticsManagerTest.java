/*
 * Checks under Robolectric that AnalyticsManager passes events to the backend given to init, with
 * the version code and an underscore put before event names and string values, and that those
 * calls reach the backend off the main looper. A recording backend pushes one line per call into a
 * shared static queue. Each test reads those lines back in order with next().
 */
package com.dralelix.analytics;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest
{
	/**
	 * The app's backend: records each call, with whether it ran on the main thread.
	 */
	private static final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
	private static final IAnalytics backend = new IAnalytics()
	{
		private void record(String call)
		{
			// Looper.myLooper() is null on a thread without a looper, which also counts as not
			// main, so the suffix is added only for calls made on the main thread.
			calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
		}

		public void setAppVersion(String appVersion) { record("setAppVersion " + appVersion); }
		public void setChannel(String channel) { record("setChannel " + channel); }
		public void sendCustomEvent(String event, Map<String, String> eventMap) { record(event + " " + eventMap); }
		public void sendCustomEvent(String event, String key, String value) { record(event + " " + key + " " + value); }
		public void toShow(String key, String platId, String appId) { record("toShow " + key); }
		public void adShow(String key, String platId, String appId) { record("adShow " + key); }
		public void adClick(String key, String platId, String appId) { record("adClick " + key); }
	};

	/**
	 * Waits up to ten seconds for the next recorded call and returns null if none comes, so a
	 * missing call fails the assertion instead of hanging the test.
	 */
	private static String next() throws InterruptedException
	{
		return calls.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void eventsReachTheAppsBackendOnTheAnalyticsThreadWithTheVersionPrefix() throws Exception
	{
		AnalyticsManager.init(RuntimeEnvironment.getApplication(), backend, "demo_app", "demo-key");
		AnalyticsManager.setChannel("gp");
		// init is expected to report the app version first, ahead of the channel set just after
		// it.
		assertTrue(next().startsWith("setAppVersion "));
		assertEquals("setChannel gp", next());

		String ver = AnalyticsManager.getVerCode(RuntimeEnvironment.getApplication());
		// For the Robolectric application the version code is expected to be 2006_2.0.6, and the
		// later assertions use it as the prefix.
		assertEquals("2006_2.0.6", ver);
		AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, "clickedShow", "BannerAd", "banner_1");
		// Worked example: clickedShow, BannerAd and banner_1 become 2006_2.0.6_clickedShow,
		// 2006_2.0.6_BannerAd and 2006_2.0.6_banner_1, joined by the backend's spaces.
		assertEquals(ver + "_clickedShow " + ver + "_BannerAd " + ver + "_banner_1", next());
		AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, "level", Collections.singletonMap("k", "v"));
		// With a map only the event name gets the prefix, and the map arrives as its toString,
		// {k=v}.
		assertEquals(ver + "_level {k=v}", next());
		// At or below the log level (0) an event is dropped.
		AnalyticsManager.sendCustomEvent(0, "dropped", "k", "v");
		AnalyticsManager.adShow("interest", "FB", "id");
		// The next line is adShow and not the dropped event, which shows that nothing was queued
		// for it. For ad calls only the key is prefixed.
		assertEquals("adShow " + ver + "_interest", next());
	}

	@Test
	public void errorEventSendsTheStackTraceWithItsCauses() throws Exception
	{
		AnalyticsManager.init(RuntimeEnvironment.getApplication(), backend, "demo_app", "demo-key");
		AnalyticsManager.errorEvent("crash", "com.game",
				new RuntimeException("outer", new IllegalStateException("middle", new Error("inner"))));
		String call = next();
		// Skips lines left in the shared queue, such as the setAppVersion from init, until the
		// crash event arrives.
		while (!call.startsWith("2006_2.0.6_crash"))
		{
			call = next();
		}
		assertFalse(call.endsWith(" on main"));
		assertTrue(call.startsWith("2006_2.0.6_crash 2006_2.0.6_com.game 2006_2.0.6_java.lang.RuntimeException: outer"));
		// Each cause in the chain, not just the outermost exception, appears in the sent value.
		assertTrue(call.contains("java.lang.IllegalStateException: middle"));
		assertTrue(call.contains("java.lang.Error: inner"));
	}
}
