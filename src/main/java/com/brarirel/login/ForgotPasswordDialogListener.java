/*
 * Dialog button handler that reads the email typed into the recovery dialog and starts password
 * recovery through LoginActivity.findPassword.
 */
package com.brarirel.login;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Listener to support the "forgot password" function.
 */
final class ForgotPasswordDialogListener implements DialogInterface.OnClickListener {
	private final EditText emailField;
	private LoginActivity activity;

	ForgotPasswordDialogListener(LoginActivity loginActivity, EditText field) {
		super();
		this.activity = loginActivity;
		this.emailField = field;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String email = this.emailField.getText().toString().trim();
		// The text is trimmed first, so a field of only spaces counts as empty and shows the
		// enter-email prompt instead of sending a request.
		if (email.length() > 0) {
			LoginActivity.findPassword(activity, email);
		} else {
			LoginActivity.showLoginMessage(activity, "请输入您注册的Email地址!");
		}
	}
}
