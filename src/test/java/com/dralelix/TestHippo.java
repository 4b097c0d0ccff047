package com.dralelix;

import android.os.Looper;

import com.dralelix.ads.network.ReportManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import hipposerver.HippoServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Hippo server stand-in, started once on a free port, and waiting on the main looper.
 */
public class TestHippo
{
	public static final String APP_ID = "demo_app";
	public static final String APP_KEY = "demo-key";
	private static HippoServer server;

	/**
	 * The running server, with ReportManager pointed at it and no reports yet.
	 */
	public static HippoServer server() throws IOException
	{
		if (server == null)
		{
			server = new HippoServer(0, new File("stubs/server/apps"));
		}
		ReportManager.HIPPO_SERVER_URL = "http://localhost:" + server.getPort();
		server.reports.clear();
		return server;
	}

	/**
	 * Runs the main looper's due tasks until the condition holds; fails after 10 s.
	 */
	public static void await(BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	/**
	 * The first report the server got for this event and Hippo ad id.
	 */
	public static Map<String, String> awaitReport(String event, String hippoAdId) throws InterruptedException
	{
		final Map<String, String>[] found = new Map[1];
		await(() -> {
			for (Map<String, String> report : new ArrayList<>(server.reports))
			{
				if (report.get("event").equals(event) && report.get("hippoAdId").equals(hippoAdId))
				{
					found[0] = report;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}
}
