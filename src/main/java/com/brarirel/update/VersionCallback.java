/*
 * Receives the fetched version text and decides what the user sees. It dismisses a manual check's
 * progress dialog, parses the remote and local versions, and reports failures only for manual
 * checks. It then offers a download when the remote code is greater than the local one.
 */
package com.brarirel.update;

import android.app.Activity;
import android.app.AlertDialog;

import com.brarirel.padbook.R;

public final class VersionCallback {

	private UpdateChecker updater;
	private final boolean manual;

	VersionCallback(UpdateChecker updater, boolean manual) {
		this.updater = updater;
		this.manual = manual;
	}

	// 获取到数据的时候调用
	public final void onVersionFetched(String text) {
		if (manual) {
			// Dismisses the dialog through the handler rather than directly, so it happens on the
			// handler's thread.
			updater.dismissHandler.sendEmptyMessage(0);
		}
		updater.remoteJson = text;
		boolean succ = updater.parseRemoteVersion();
		if (!succ && manual) {
			updater.showMessage(R.string.update_server_version_get_failed);
		}

		boolean localpar = updater.readLocalVersion();
		if (!localpar && manual) {
			updater.showMessage(R.string.update_parse_local_version_failed);
		}

		if (succ && localpar) {
			// Only a strictly greater remote code counts as new; equal codes fall to the
			// already-current branch.
			if (updater.remoteVersionCode > updater.localVersionCode) {
				// 发现新版本
				String descr = String.format(
								updater.context.getString(R.string.update_new_app_version_found),
								updater.remoteVersionName, updater.localVersionName);
				String details = "";
				if (updater.releaseDetails != null) {
					details = "\n" + updater.releaseDetails;
				}

				descr = descr + details;

				// A dialog is not shown on a finishing activity; the ignore button has no listener
				// and just closes the prompt.
				if (!((Activity) updater.context).isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(updater.context);
					builder.setTitle(R.string.common_dlg_title).setCancelable(true)
							.setMessage(descr)
							.setNegativeButton(R.string.update_ignore_update, null)
							.setPositiveButton(R.string.update_do_update,
									new DownloadConfirmListener(updater));
					builder.create().show();
				}

			} else {
				// 当前版本为最新
				if (updater.manualCheck) {
					updater.showMessage(R.string.update_current_is_new);
				}
			}
		}
	}
}
