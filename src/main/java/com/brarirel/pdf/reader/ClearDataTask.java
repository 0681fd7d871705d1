package com.brarirel.pdf.reader;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.brarirel.padbook.StorageUtils;

import java.io.File;

/**
 * 数据清理: deletes what the cleaning dialog ticked (the downloaded books, the cached cover
 * images, the downloader's temporary files), then tells the lists and calls back.
 */
public final class ClearDataTask extends AsyncTask {
	private boolean clearBooks;
	private boolean clearImages;
	private boolean clearTempFiles;
	private Callback callback;

	public ClearDataTask(boolean clearBooks, boolean clearImages, boolean clearTempFiles, Callback callback) {
		this.clearBooks = clearBooks;
		this.clearImages = clearImages;
		this.clearTempFiles = clearTempFiles;
		this.callback = callback;
	}

	protected final Object doInBackground(Object... params) {
		Context context = BaseApplication.getAppContext();
		File[] files = StorageUtils.getDownloadDir().listFiles();
		if (files != null) {
			for (File file : files) {
				String name = file.getName().toLowerCase();
				// 已下载的图书
				if (clearBooks && name.endsWith(".pdf")) {
					file.delete();
					DocumentHelper.deleteThumbnail(file);
				}
				// 下载时产生的临时文件
				if (clearTempFiles && name.endsWith(".tmp")) {
					file.delete();
				}
			}
		}
		// 缓存图片: the image loader's disk cache lives in the app's cache folders
		if (clearImages) {
			deleteContents(context.getCacheDir());
			deleteContents(context.getExternalCacheDir());
		}
		return null;
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteContents(file);
				}
				file.delete();
			}
		}
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (clearBooks) {
			Context context = BaseApplication.getAppContext();
			// The downloaded list empties itself; the shelf reloads and drops the missing files.
			context.sendBroadcast(new Intent("allBooksRemoved"));
			Intent reload = new Intent("UPDATEGRID");
			reload.putExtra("MESSAGE_TYPE", 3);
			context.sendBroadcast(reload);
		}
		callback.onDone();
	}
}
