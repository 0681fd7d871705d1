/*
 * Holds one shared instance of each of the eight comparators, four over File and four over
 * DocumentItem, by name and by modified date in each direction, and stores two int settings,
 * sortKey and displayName, in the sortParameters preferences file. Both default to 1; this class
 * gives the values no meaning.
 */
package com.brarirel.pdf.reader;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Comparator;

/**
 * 排序设置相关类
 */
public final class SortSettings {
	private static SharedPreferences sortPrefs;
	public static Comparator fileNameAscComparator = new FileNameComparator();
	public static Comparator fileModifiedDescComparator = new FileModifiedDescComparator();
	public static Comparator fileNameDescComparator = new FileNameDescComparator();
	public static Comparator fileModifiedAscComparator = new FileModifiedAscComparator();
	public static Comparator itemNameAscComparator = new ItemNameComparator();
	public static Comparator itemModifiedDescComparator = new ItemModifiedDescComparator();
	public static Comparator itemNameDescComparator = new ItemNameDescComparator();
	public static Comparator itemModifiedAscComparator = new ItemModifiedAscComparator();

	/**
	 * The preferences are fetched from the first context passed to any of these four methods and
	 * cached for later calls.
	 */
	public static int getSortKey(Context ctx) {
		if (sortPrefs == null) {
			sortPrefs = ctx.getSharedPreferences("sortParameters", Context.MODE_PRIVATE);
		}

		return sortPrefs.getInt("sortKey", 1);
	}

	public static void setSortKey(int sortKey, Context ctx) {
		if (sortPrefs == null) {
			sortPrefs = ctx.getSharedPreferences("sortParameters", Context.MODE_PRIVATE);
		}

		// commit writes synchronously; its success result is discarded.
		sortPrefs.edit().putInt("sortKey", sortKey).commit();
	}

	public static int getDisplayName(Context ctx) {
		if (sortPrefs == null) {
			sortPrefs = ctx.getSharedPreferences("sortParameters", Context.MODE_PRIVATE);
		}

		return sortPrefs.getInt("displayName", 1);
	}

	public static void setDisplayName(int displayName, Context ctx) {
		if (sortPrefs == null) {
			sortPrefs = ctx.getSharedPreferences("sortParameters", Context.MODE_PRIVATE);
		}

		sortPrefs.edit().putInt("displayName", displayName).commit();
	}
}
