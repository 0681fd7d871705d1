/*
 * Handler that dismisses the update checker's progress dialog whenever it gets any message.
 */
package com.brarirel.update;

import android.os.Handler;
import android.os.Message;

/**
 * VersionCallback sends it an empty message after a manual check, so the dialog is dismissed
 * through this handler's looper.
 */
final class DismissHandler extends Handler {

	private UpdateChecker updater;

	DismissHandler(UpdateChecker checker) {
		this.updater = checker;
	}

	public final void handleMessage(Message msg) {
		updater.checkDialog.dismiss();
	}
}
