package com.dralelix.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil
{
	/**
	 * The app's version name, or "" when it is unknown.
	 */
	public static String getAppVersion(Context context)
	{
		try
		{
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return versionName == null ? "" : versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return "";
		}
	}
}
