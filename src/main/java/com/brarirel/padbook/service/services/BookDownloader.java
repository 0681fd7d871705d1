package com.brarirel.padbook.service.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brarirel.padbook.StorageUtils;
import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.storage.DownloadQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图书下载器: handles "BOOK_DOWNLOAD_REQUEST" (the url under "BOOK_DOWNLOAD_URL"). The url is kept
 * in DownloadQueue (at most 20 rows, else "DOWNLOAD_QUEUE_FULL"), "downloadStart" carries it under
 * "pdfParam", and the books are fetched one at a time on a background thread into the download
 * directory through "name.tmp". A finished book stays listed as done until a full queue needs
 * its place, and is announced by "PDF_DOWNLOAD_SUCCESS" with its file name under
 * "DOWNLOADED_FILE"; a failed one stays queued as failed. Progress and failures are also
 * announced by "DOWNLOAD_TASK_CHANGED" for the task list.
 */
public final class BookDownloader extends BroadcastReceiver {

	private static final ExecutorService worker = Executors.newSingleThreadExecutor();
	// urls waiting in or being run by the worker
	private static final Set active = Collections.synchronizedSet(new HashSet());

	@Override
	public void onReceive(Context context, Intent intent) {
		String url = intent.getStringExtra("BOOK_DOWNLOAD_URL");
		// A url already waiting or downloading is not fetched twice.
		if (url == null || active.contains(url)) {
			return;
		}
		// A url already in the queue (e.g. a failed one) takes no new place; a full queue first
		// gives up the places of finished books.
		boolean queued = false;
		List tasks = DownloadQueue.listDownloadTasks();
		int size = tasks.size();
		for (int i = 0; i < tasks.size(); i++) {
			DownloadTask task = (DownloadTask) tasks.get(i);
			if (task.getUrl().equals(url)) {
				queued = true;
			} else if (size >= 20 && task.getStatus() == DownloadTask.STATUS_DONE) {
				DownloadQueue.removeUrl(task.getUrl());
				size--;
			}
		}
		if (!queued && size >= 20) {
			context.sendBroadcast(new Intent("DOWNLOAD_QUEUE_FULL"));
			return;
		}
		DownloadQueue.addUrl(url);
		DownloadQueue.updateTaskStatus(url, DownloadTask.STATUS_WAITING, 0, null);
		active.add(url);

		Intent start = new Intent("downloadStart");
		start.putExtra("pdfParam", url);
		context.sendBroadcast(start);

		worker.execute(new DownloadJob(context.getApplicationContext(), url));
	}

	/**
	 * The local file name: the url's last part, decoded as DocumentHelper.encodeUrlParam encoded it.
	 */
	public static String getFileName(String url) {
		String name = url.substring(url.lastIndexOf('/') + 1);
		try {
			name = URLDecoder.decode(name, "GB2312");
		} catch (Exception e) {
		}
		return name;
	}

	static void download(Context context, String url) {
		String name = getFileName(url);
		File dir = StorageUtils.getDownloadDir();
		File temp = new File(dir, name + ".tmp");
		try {
			DownloadQueue.updateTaskStatus(url, DownloadTask.STATUS_DOWNLOADING, 0, null);
			context.sendBroadcast(new Intent("DOWNLOAD_TASK_CHANGED"));

			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			long length = conn.getContentLength();
			if (length >= 0) {
				DownloadQueue.updateTaskStatus(url, DownloadTask.STATUS_DOWNLOADING, 0,
						DocumentHelper.formatFileSize(length));
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int progress = 0;
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					done += len;
					if (length > 0 && done * 100 / length != progress) {
						progress = (int) (done * 100 / length);
						DownloadQueue.updateTaskStatus(url, DownloadTask.STATUS_DOWNLOADING, progress, null);
						context.sendBroadcast(new Intent("DOWNLOAD_TASK_CHANGED"));
					}
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}

			File file = new File(dir, name);
			if (!temp.renameTo(file)) {
				throw new IOException("rename " + temp);
			}
			DownloadQueue.updateTaskStatus(url, DownloadTask.STATUS_DONE, 100, null);
			Intent success = new Intent("PDF_DOWNLOAD_SUCCESS");
			success.putExtra("DOWNLOADED_FILE", name);
			context.sendBroadcast(success);
		} catch (Exception e) {
			Log.i("download", url + ": " + e);
			temp.delete();
			DownloadQueue.updateTaskStatus(url, DownloadTask.STATUS_FAILED, -1, null);
			context.sendBroadcast(new Intent("DOWNLOAD_TASK_CHANGED"));
		} finally {
			active.remove(url);
		}
	}
}
