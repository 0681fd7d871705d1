package com.brarirel.login;

import android.content.DialogInterface;

/**
 * Dialog button listener that dismisses the dialog and then finishes the password-change activity,
 * so both close on one tap.
 */
final class ModifyPwdFinishListener implements DialogInterface.OnClickListener {
	private ModifyPwdActivity activity;

	ModifyPwdFinishListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}
}
