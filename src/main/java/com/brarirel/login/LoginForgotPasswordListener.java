/*
 * Click listener that opens the password-recovery dialog through
 * LoginActivity.showFindPasswordDialog for its activity.
 */
package com.brarirel.login;

import android.view.View;

final class LoginForgotPasswordListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginForgotPasswordListener(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View view) {
		LoginActivity.showFindPasswordDialog(activity);
	}
}
