/*
 * Downloads a file on a background thread into a given directory, reporting progress and then
 * opening the result as an APK to install. doInBackground streams the URL to disk in 1 KB chunks
 * and publishes the running byte count, which onProgressUpdate writes into the checker's download
 * dialog. onPostExecute launches the package installer with the saved path, or shows a failure
 * message when the path is null. The dialog is dismissed in both of those cases.
 */
package com.brarirel.update;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.brarirel.padbook.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DownloadTask extends AsyncTask {

	private String url;
	private UpdaterHolder holder;
	private String saveDir;
	/**
	 * Cleared by onCancelled; the read loop and onPostExecute both check it.
	 */
	private boolean running = true;
	private int downloaded;
	private int contentLength = 0;

	public DownloadTask(String url, String saveDir, UpdaterHolder holder) {
		this.url = url;
		this.holder = holder;
		this.saveDir = saveDir;
		// Guarantees a trailing slash so that file names can be appended to the directory.
		if (!this.saveDir.endsWith("/")) {
			this.saveDir = this.saveDir + "/";
		}
	}

	private String downloadFile() {
		String filepath = null;
		try {
			// The file name is everything after the last slash: a URL ending in /files/app.apk
			// saves as app.apk.
			String filename = url.substring(url.lastIndexOf("/") + 1);
			filepath = saveDir + "/" + filename;
			URL theurl = new URL(url);
			URLConnection conn = theurl.openConnection();
			conn.connect();
			InputStream stream = conn.getInputStream();
			contentLength = conn.getContentLength();
			// A server that reports no length (-1) leaves the dialog's maximum unchanged.
			if (contentLength > 0) {
				holder.updater.downloadDialog.setMax(contentLength);
			}
			File savefile = new File(saveDir);
			if (!savefile.exists()) {
				savefile.mkdirs();
			}
			FileOutputStream output = new FileOutputStream(filepath);
			byte[] buffer = new byte[1024];
			int len;
			downloaded = 0;
			try{
				while ((len = stream.read(buffer)) != -1) {
					output.write(buffer, 0, len);
					downloaded += len;
					// Each chunk's running total is sent to onProgressUpdate on the UI thread.
					publishProgress(new Integer[] { downloaded });
					if (!running) {
						break;
					}
				}
				output.flush();
			}catch(Exception ex){
				// A failure while reading or writing returns null, which onPostExecute reports as
				// a failed download.
				return null;
			}
			finally{
				output.close();
				stream.close();
			}
		} catch (Exception ez) {
			filepath = null;
		}
		return filepath;
	}

	protected final Object doInBackground(Object... params) {
		return downloadFile();
	}

	protected final void onCancelled() {
		running = false;
	}

	protected final void onPostExecute(Object param) {
		String filepath = (String) param;
		super.onPostExecute(filepath);
		if (!running) {
			return;
		}
		if (filepath != null) {
			// Fills the bar to its maximum so it reads complete even when the server's length was
			// missing or short.
			if (holder.updater.downloadDialog.getProgress() != holder.updater.downloadDialog
					.getMax()) {
				holder.updater.downloadDialog.setProgress(holder.updater.downloadDialog
						.getMax());
			}
			Intent intent = new Intent();
			// The intent needs a new-task flag because the checker's context may be something
			// other than an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(filepath)),
					"application/vnd.android.package-archive");
			holder.updater.context.startActivity(intent);
		} else {
			holder.updater
					.showMessage(R.string.update_download_failed);
		}
		holder.updater.downloadDialog.dismiss();
	}

	protected final void onProgressUpdate(Object... values) {
		Integer[] p = (Integer[]) values;
		holder.updater.downloadDialog.setProgress(p[0]);
	}
}
