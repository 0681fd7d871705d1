package com.brarirel.login;

import android.content.DialogInterface;

final class AccountErrorDismissListener implements DialogInterface.OnClickListener {
	/**
	 * Only dismisses the error dialog; no retry or navigation follows.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
