/*
 * Fetches the text at a URL on a background thread and hands it to a VersionCallback on the UI
 * thread. Any exception is printed and yields null, which the callback treats as a failed server
 * lookup.
 */
package com.brarirel.update;

import android.os.AsyncTask;

import com.brarirel.pdf.reader.DocumentHelper;

public final class FetchVersionTask extends AsyncTask {
	private String url;
	private VersionCallback callback;

	// 构造函数
	public FetchVersionTask(String url, VersionCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	private String fetchContent() {
		String result = null;
		try {
			// Passes the URL and the GB2312 charset name to DocumentHelper.fetchText.
			result = DocumentHelper.fetchText(url, "GB2312");
		} catch (Exception nex) {
			nex.printStackTrace();
		}
		return result;
	}

	protected final Object doInBackground(Object... params) {
		return fetchContent();
	}

	protected final void onPostExecute(Object result) {
		String text = (String) result;
		super.onPostExecute(text);
		// Called even when the fetch failed, so a manual check's progress dialog is still
		// dismissed.
		callback.onVersionFetched(text);
	}
}
