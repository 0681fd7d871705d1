package com.shelf.records.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarirel.pdf.reader.BaseApplication;

import java.io.File;

/**
 * The bookshelf's records, kept in SharedPreferences: the key is the file's name, the value its
 * path.
 */
public final class BookRecords {

	public static SharedPreferences getRecordPrefs(Context ctx) {
		return ctx.getSharedPreferences("bookRecords", Context.MODE_PRIVATE);
	}

	/**
	 * Puts the file on the shelf. False when the file is missing or already on the shelf.
	 */
	public static boolean addRecord(File file, Context ctx) {
		if (file == null || !file.exists()) {
			return false;
		}
		SharedPreferences prefs = getRecordPrefs(ctx);
		if (prefs.contains(file.getName())) {
			return false;
		}
		return prefs.edit().putString(file.getName(), file.getAbsolutePath()).commit();
	}

	/**
	 * Takes the file off the shelf. False when it was not on the shelf.
	 */
	public static boolean removeRecord(File file, Context ctx) {
		SharedPreferences prefs = getRecordPrefs(ctx);
		if (!prefs.contains(file.getName())) {
			return false;
		}
		return prefs.edit().remove(file.getName()).commit();
	}

	/**
	 * Empties the shelf; the files stay.
	 */
	public static boolean clearRecords() {
		return getRecordPrefs(BaseApplication.getAppContext()).edit().clear().commit();
	}
}
