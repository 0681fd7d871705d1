/*
 * Static reader display state: the full-screen flag stored as parameter in the screenMode
 * preferences, default true, and the screen size in pixels, which stays 0 until loadScreenMode
 * runs with an Activity context.
 */
package com.brarirel.pdf.reader;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 阅读器显示模式
 */
public final class ScreenMode {
	public static boolean fullScreen = true;
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	public static void loadScreenMode(Context ctx) {
		fullScreen = ctx.getSharedPreferences("screenMode", Context.MODE_PRIVATE).getBoolean("parameter", true);
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenHeight = metric.heightPixels;
		screenWidth = metric.widthPixels;
	}

	/**
	 * Stores the flag only; fullScreen itself changes on the next loadScreenMode.
	 */
	public static boolean saveScreenMode(boolean flag, Context ctx) {
		return ctx.getSharedPreferences("screenMode", Context.MODE_PRIVATE).edit().putBoolean("parameter", flag).commit();
	}
}
