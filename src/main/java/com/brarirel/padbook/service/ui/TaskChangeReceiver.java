package com.brarirel.padbook.service.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the download task list when the downloader reports a change.
 */
final class TaskChangeReceiver extends BroadcastReceiver {

	private ServiceTabFragment fragment;

	TaskChangeReceiver(ServiceTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.refresh();
	}
}
