package com.brarirel.login;

import android.content.DialogInterface;

final class AccountHelpDismissListener implements DialogInterface.OnClickListener {
	/**
	 * Only dismisses the help dialog; no retry or navigation follows.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
