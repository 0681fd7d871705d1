/*
 * Checkbox listener that copies the remember-password state into LoginActivity.rememberPassword,
 * which LoginResultRunnable reads after a successful login.
 */
package com.brarirel.login;

import android.widget.CompoundButton;

final class LoginRememberListener implements CompoundButton.OnCheckedChangeListener {
	private LoginActivity activity;

	LoginRememberListener(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		this.activity.rememberPassword = isChecked;
	}
}
