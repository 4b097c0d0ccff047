package com.dralelix.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CoreThreadManager
{
	/**
	 * One background thread, so analytics tasks run in the order they were added.
	 */
	private static final ExecutorService mAnalyticsExecutor = Executors.newSingleThreadExecutor();

	public static void addToAnalyticsTask(Runnable task)
	{
		mAnalyticsExecutor.execute(task);
	}

	public static void runOnUiDelayedThread(Runnable task, long delayMillis)
	{
		new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
	}
}
