/*
 * Positive-button listener for the new-version prompt. It checks the checker's APK URL, opens a
 * horizontal progress dialog, and starts a DownloadTask that saves into the external storage
 * directory. A non-network URL produces an error message and no download.
 */
package com.brarirel.update;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.webkit.URLUtil;

import com.brarirel.padbook.R;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {

	private UpdateChecker updater;

	DownloadConfirmListener(UpdateChecker checker) {
		this.updater = checker;
	}

	// 立刻下载
	public final void onClick(DialogInterface dialog, int which) {
		if (URLUtil.isNetworkUrl(updater.apkUrl)) {
			String dir = Environment.getExternalStorageDirectory().getPath();
			if (dir != null) {
				// DownloadTask reads this dialog back through the checker to set its maximum and
				// progress, so it must exist before execute.
				updater.downloadDialog = new ProgressDialog(updater.context);
				updater.downloadDialog
						.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				updater.downloadDialog.setTitle("提示");
				updater.downloadDialog.setMessage("正在下载,请稍等");
				updater.downloadDialog.setProgress(100);
				updater.downloadDialog.setIndeterminate(false);
				updater.downloadDialog.setCancelable(true);
				updater.downloadDialog.show();
				// The holder passes the checker on to the task, which later shows the downloaded
				// APK or reports failure.
				new DownloadTask(updater.apkUrl, dir, new UpdaterHolder(updater)).execute();
			}
		} else {
			updater.showMessage(R.string.update_invalid_download_url);
		}
	}
}
