/*
 * Dialog button handler that logs the user out of UserSession, dismisses the dialog, then finishes
 * the AccountActivity it holds.
 */
package com.brarirel.login;

import android.content.DialogInterface;

import com.user.account.session.UserSession;

final class AccountLogoutListener implements DialogInterface.OnClickListener {

	private AccountActivity activity;

	AccountLogoutListener(AccountActivity accountActivity) {
		super();
		activity = accountActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserSession.logout();
		dialog.dismiss();
		this.activity.finish();
	}
}
