/*
 * Dialog button handler that dismisses the dialog and then finishes the LoginActivity, leaving the
 * login screen.
 */
package com.brarirel.login;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnClickListener {
	private LoginActivity activity;

	LoginCancelListener(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}
}
