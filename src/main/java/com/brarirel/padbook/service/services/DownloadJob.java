package com.brarirel.padbook.service.services;

import android.content.Context;

/**
 * One queued download, run by BookDownloader's worker thread.
 */
final class DownloadJob implements Runnable {

	private final Context context;
	private final String url;

	DownloadJob(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		BookDownloader.download(context, url);
	}
}
