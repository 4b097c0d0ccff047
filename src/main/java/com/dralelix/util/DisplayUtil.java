/*
 * Screen size and dp conversion in pixels. FacebookBanner uses them to make the banner full width
 * and 50 dp tall, with its top margin placing it at the bottom.
 */
package com.dralelix.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil
{
	/**
	 * The screen's width and height in pixels.
	 */
	public static Point getScreenMetrics(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	public static int dip2px(Context context, float dp)
	{
		// Adding 0.5 before the truncating cast rounds to the nearest pixel: 50 dp at density 2.75
		// gives 137.5 + 0.5 = 138.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
