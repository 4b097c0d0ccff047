package com.dralelix;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the context that HippoSdk.init was given.
 */
public class Core
{
	@SuppressLint("StaticFieldLeak")
	private static Context mContext;

	public static Context getContext()
	{
		return mContext;
	}

	public static void setContext(Context context)
	{
		mContext = context;
	}
}
