/*
 * Checks ReportManager.report against the test server. It confirms that all seven values arrive
 * decoded and that a send which cannot connect is only logged, not thrown.
 */
package com.dralelix.ads.network;

import com.dralelix.TestHippo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.LinkedHashMap;
import java.util.Map;

import hipposerver.HippoServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest
{
	@Test
	public void reportReachesTheServerWithAllSevenValues() throws Exception
	{
		HippoServer server = TestHippo.server();
		// A scene holding spaces and an ampersand tests the encoding in form(); without it, the &
		// would split the scene into a separate field.
		ReportManager.report(1, "FB", "interest", "fb-inter", "fb_interest", "show", "level 2 & boss");
		Map<String, String> expected = new LinkedHashMap<>();
		expected.put("count", "1");
		expected.put("platform", "FB");
		expected.put("adType", "interest");
		expected.put("adId", "fb-inter");
		expected.put("hippoAdId", "fb_interest");
		expected.put("event", "show");
		expected.put("scene", "level 2 & boss");
		// The POST runs on ReportManager's background executor, so the test polls the server until
		// the report arrives.
		assertEquals(expected, TestHippo.awaitReport("show", "fb_interest"));
	}

	@Test
	public void aFailedSendIsOnlyLogged() throws Exception
	{
		// Nothing listens on port 1, so request throws an IOException and report logs it with
		// Log.w, which writes whatever LOG_FLAG is. TestHippo.server() in the next test points the
		// URL back at the server.
		ReportManager.HIPPO_SERVER_URL = "http://localhost:1";
		ReportManager.report(1, "FB", "interest", "fb-inter", "fb_interest", "click", "");
		TestHippo.await(() -> ShadowLog.getLogsForTag("hippo_sdk").stream()
				.anyMatch(log -> log.msg.contains("report click failed")));
	}
}
