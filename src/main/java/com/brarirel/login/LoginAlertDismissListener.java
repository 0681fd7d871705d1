package com.brarirel.login;

import android.content.DialogInterface;

/**
 * Listener to handle alert dialog dismiss.
 */
final class LoginAlertDismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
