/*
 * Forwards app version, channel, custom, ad and crash events to one IAnalytics instance. Each
 * public send method only queues a Runnable with CoreThreadManager.addToAnalyticsTask. When the
 * task runs, it drops the event if isBreak rejects its level or no instance is set; otherwise it
 * prefixes the strings with the tag from getVerCode. init should run first: it stores the context,
 * sets the instance and queues the app version.
 */
package com.dralelix.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dralelix.Core;
import com.dralelix.debug.Console;
import com.dralelix.thread.CoreThreadManager;
import com.dralelix.util.AppUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public class AnalyticsManager
{
	/**
	 * Choices for the prefix format getVerCode builds: none, the app version code, the fixed SDK
	 * tag, or the version code followed by the tag.
	 */
	private static final int ANALYTICS_VER_NULL = 0;
	private static final int ANALYTICS_VER_APP = 1;
	private static final int ANALYTICS_VER_CODE = 2;
	private static final int ANALYTICS_VER_APP_SDK = 3;
	/**
	 * Fixes getVerCode to the ANALYTICS_VER_CODE case.
	 */
	private static final int ANALYTICS_VER_SDK = ANALYTICS_VER_CODE;

	@SuppressLint("StaticFieldLeak")
	private static Context mContext;

	/**
	 * Threshold for isBreak: an event whose level is at or below it is dropped. It is private and
	 * not assigned in this class, so it holds its default of 0.
	 */
	private static int mLogLevel;
	private static IAnalytics mInstance;
	/**
	 * Levels passed by callers; with mLogLevel at 0, each of 1, 2 and 3 passes isBreak.
	 */
	public static final int DEBUG_EVENT 	= 	1;
	public static final int COMMON_EVENT 	= 	2;
	public static final int ERROR_EVENT 	= 	3;

	/**
	 * The version, channel and ad-event tasks use the maximum of 100, so they are dropped only
	 * when mLogLevel reaches 100.
	 */
	public static final int ANALYICS_LEVEL_MIN_VALUE = -100;
	public static final int ANALYICS_LEVEL_MAX_VALUE = 100;

	public static final String EVENT_OTHERS 		= "chestnut_others";
	public static final String EVENT_IMPORT 		= "chestnut_import";
	public static final String EVENT_DAILYLIFE 		= "chestnut_dailylife";
	public static final String EVENT_LOADSTART 		= "chestnut_loadstart";
	public static final String EVENT_LOADSUCCESS 	= "chestnut_loadsuccess";
	public static final String EVENT_TOSHOW 		= "chestnut_toshow";
	public static final String EVENT_SHOWAD 		= "chestnut_showad";
	public static final String EVENT_CLICKAD 		= "chestnut_clickad";
	public static final String EVENT_INSTALL 		= "chestnut_install";
	public static final String EVENT_CLOSEAD 		= "chestnut_closead";
	public static final String EVENT_JUMP 			= "chestnut_jump";
	public static final String EVENT_UNKOWN_ERROR 	= "unkown_error";

	public static void init(Context context, IAnalytics instance, final String hippoAppId, final String hippoAppKey)
	{
		mContext = context;
		// The first non-null instance stays. Later init calls keep it, but they still replace the
		// context and queue the version again.
		if (mInstance == null) mInstance = instance;
		setAppVersion(AppUtil.getAppVersion(context));
		Console.console(1033, hippoAppId, hippoAppKey);
	}

	private static void setAppVersion(final String appVersion)
	{
		CoreThreadManager.addToAnalyticsTask(new Runnable()
		{
			@Override
			public void run()
			{
				if(isBreak(ANALYICS_LEVEL_MAX_VALUE)) { return; }
				if (mInstance == null) return;
				mInstance.setAppVersion(appVersion);
			}
		});
	}

	public static void setChannel(final String channel)
	{
		CoreThreadManager.addToAnalyticsTask(new Runnable()
		{
			@Override
			public void run()
			{
				if(isBreak(ANALYICS_LEVEL_MAX_VALUE)) { return; }
				if (mInstance == null) return;
				mInstance.setChannel(channel);
			}
		});
	}

	public static void sendCustomEvent(final int level, final String event, final Map<String, String> eventMap)
	{
		CoreThreadManager.addToAnalyticsTask(new Runnable()
		{
			@Override
			public void run()
			{
				// Both checks happen when the task runs, not when it is queued, so an event queued
				// before init is still sent if init has set the instance by then.
				if(isBreak(level)) { return; }
				if (mInstance == null) return;
				String ver = getVerCode(mContext);
				// Only the event name gets the version prefix; the map is passed as it is.
				mInstance.sendCustomEvent(ver+"_"+event, eventMap);
			}
		});
	}

	public static void sendCustomEvent(final int level, final String event, final String key, final String value)
	{
		CoreThreadManager.addToAnalyticsTask(new Runnable()
		{
			@Override
			public void run()
			{
				if(isBreak(level)) { return; }
				if (mInstance == null) return;
				String ver = getVerCode(mContext);
				Console.console(1000,"event:"+event+"key:"+key+"value"+value);
				// All three strings get the prefix: event "clickedShow" with key "BannerAd"
				// becomes "2006_2.0.6_clickedShow" and "2006_2.0.6_BannerAd".
				mInstance.sendCustomEvent(ver+"_"+event,ver+"_"+key,ver+"_"+value);
			}
		});
	}

	public static void toShow(final String key, final String platId, final String appId)
	{
		CoreThreadManager.addToAnalyticsTask(new Runnable()
		{
			@Override
			public void run()
			{
				if(isBreak(ANALYICS_LEVEL_MAX_VALUE)) { return; }
				if (mInstance == null) return;

				String ver = getVerCode(mContext);
				mInstance.toShow(ver+"_"+key,ver+"_"+platId,ver+"_"+appId);
			}
		});
	}

	public static void adShow(final String key, final String platId, final String appId)
	{
		CoreThreadManager.addToAnalyticsTask(new Runnable()
		{
			@Override
			public void run()
			{
				if(isBreak(ANALYICS_LEVEL_MAX_VALUE)) { return; }
				if (mInstance == null) return;

				String ver = getVerCode(mContext);
				mInstance.adShow(ver+"_"+key,ver+"_"+platId,ver+"_"+appId);
			}
		});
	}

	public static void adClick(final String key, final String platId, final String appId)
	{
		CoreThreadManager.addToAnalyticsTask(new Runnable()
		{
			@Override
			public void run()
			{
				if(isBreak(ANALYICS_LEVEL_MAX_VALUE)) { return; }
				if (mInstance == null) return;

				String ver = getVerCode(mContext);
				mInstance.adClick(ver+"_"+key, ver+"_"+platId,ver+"_"+appId);
			}
		});
	}

	// 崩溃日志
	public static void errorEvent(final String stackTrace, final String packageName, final Throwable throwable)
	{
		CoreThreadManager.addToAnalyticsTask(new Runnable()
		{
			@Override
			public void run()
			{
				// Uses the ERROR_EVENT level of 3. throwable must be non-null, because
				// printStackTrace is called on it.
				if(isBreak(ERROR_EVENT)) { return; }
				if (mInstance == null) return;
				// Writes the throwable with its chain of causes into one string, which is sent as
				// the value.
				StringWriter stringWriter = new StringWriter();
				PrintWriter writer = new PrintWriter(stringWriter);
				throwable.printStackTrace(writer);
				writer.flush();
				writer.close();

				String ver = getVerCode(mContext);
				// The stackTrace argument is sent as the event name and packageName as the key,
				// with the printed trace as the value; the same three strings are echoed to
				// Console.
				mInstance.sendCustomEvent(ver+"_"+stackTrace, ver+"_"+packageName,ver+"_"+stringWriter);
				Console.console(1,ver+"_"+stackTrace, ver+"_"+packageName,ver+"_"+stringWriter);
			}
		});

	}

	public static String getVerCode(Context context)
	{
		String str = "";
		// ANALYTICS_VER_SDK is ANALYTICS_VER_CODE, so only that case runs and every call returns
		// "2006_2.0.6" without reading context.
		switch (ANALYTICS_VER_SDK)
		{
			case ANALYTICS_VER_NULL:
			{
				str = "";
				break;
			}
			case ANALYTICS_VER_APP:
			{
				str = getAppVersion(context);
				break;
			}
			case ANALYTICS_VER_CODE:
			{
				str =  Integer.toString(2006)+"_"+ "2.0.6";
				break;
			}
			case ANALYTICS_VER_APP_SDK:
			{
				str = getAppVersion(context) +"_"+ Integer.toString(2006)+"_"+ "2.0.6";
				break;
			}
		}
		return str;
	}


	public static String getAppVersion(Context context)
	{
		String str = "";
		try
		{
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = null;
			// The package manager comes from the given context, but the package name comes from
			// Core's context whenever that is set.
			if (Core.getContext() != null)
			{
				packageInfo = pm.getPackageInfo(Core.getContext().getPackageName(), 0);
			}
			else
			{
				packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			}
			// Appending the int versionCode to the empty string gives its decimal text, so 42
			// becomes "42".
			str = str + packageInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {}
		// Stays empty when the package was not found and the catch above ran.
		return str;
	}


	private static boolean isBreak(int level)
	{
		// With mLogLevel at 0, level 2 gives 2 <= 0, which is false, so the event goes through; a
		// level of 0 or less would be dropped.
		return level <= mLogLevel;
	}

}
