/*
 * Keeps at most ten recently opened file paths, newest first, as one serialized list under
 * recentKey in the recentPrefs preferences file. addRecentFile moves or inserts the path at the
 * front and commits; getRecentFiles rebuilds File objects, dropping paths that no longer name an
 * existing regular file. Both hold the same static lock.
 */
package com.brarirel.pdf.reader;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 最近阅读的文档
 */
public final class RecentFiles {
	private static final Object lock = new Object();
	private static List recentList;
	private static SharedPreferences recentPrefs;

	public static List getRecentFiles(Context ctx) {
		synchronized (lock) {
			// 从配置文件里取文件路径集合
			String pathListStr = getRecentPrefs(ctx).getString("recentKey", null);

			List files = null;
			// No stored list returns null, not an empty list, so callers must check for null.
			if (pathListStr == null || pathListStr.length() <= 0) {
				return files;
			}

			files = new ArrayList();
			// The cast requires DataHelper.deserialize to return an ArrayList holding path strings.
			List pathList = (ArrayList) DataHelper.deserialize(pathListStr);
			// 只保留仍然存在的文件
			for (int i = 0; i < pathList.size(); i++) {
				String path = (String) pathList.get(i);
				File file = new File(path);
				if (file.exists() && file.isFile()) {
					files.add(file);
				}
			}
			return files;
		}
	}

	public static boolean addRecentFile(File file, Context ctx) {
		synchronized (lock) {
			if (file == null || !file.exists()) {
				return false;
			}

			String pathListStr = getRecentPrefs(ctx).getString("recentKey", null);
			if (pathListStr == null || pathListStr.length() == 0) {
				recentList = new ArrayList();
			} else {
				recentList = (ArrayList) DataHelper.deserialize(pathListStr);
			}

			if (recentList == null) {
				return false;
			}

			if (recentList.contains(file.getPath())) {
				recentList.remove(file.getPath());
			}
			// 目前只保存最近阅读的10本
			if (recentList.size() > 9) {
				// Trimming happens after any duplicate is removed: a full list of 10 with a new
				// path drops its last entry to 9 before the insert, while re-adding a listed path
				// just moves it to the front.
				recentList.remove(recentList.size() - 1);
			}
			// 最近打开的文档放到最开头
			recentList.add(0, file.getPath());
			String newPathListStr = DataHelper.serialize(recentList);

			return getRecentPrefs(ctx).edit().putString("recentKey", newPathListStr).commit();
		}
	}

	private static SharedPreferences getRecentPrefs(Context ctx) {
		if (recentPrefs == null) {
			recentPrefs = ctx.getSharedPreferences("recentPrefs", Context.MODE_PRIVATE);
		}

		return recentPrefs;
	}
}
