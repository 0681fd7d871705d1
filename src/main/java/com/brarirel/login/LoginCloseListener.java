/*
 * Click listener that finishes the LoginActivity when its view is tapped, closing the login
 * screen.
 */
package com.brarirel.login;

import android.view.View;

final class LoginCloseListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginCloseListener(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
