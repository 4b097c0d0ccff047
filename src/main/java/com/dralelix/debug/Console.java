package com.dralelix.debug;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug log of the SDK. Nothing is written until Simpleton.logMode() sets LOG_FLAG.
 */
public class Console
{
	public static final String TAG = "hippo_sdk";
	public static boolean LOG_FLAG = false;

	public static void logI(String tag, String msg)
	{
		if (LOG_FLAG) Log.i(tag, msg);
	}

	public static void logI(String msg)
	{
		logI(TAG, msg);
	}

	/**
	 * Logs a numbered message. The texts of the codes are not held here, so the code and its
	 * arguments are logged as they are.
	 */
	public static void console(int code, String... args)
	{
		logI(TAG, code + " " + Arrays.toString(args));
	}
}
