/*
 * Click listener that hands a tap on the login button to LoginActivity.doLogin for its activity.
 */
package com.brarirel.login;

import android.view.View;

final class LoginButtonListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginButtonListener(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View view) {
		LoginActivity.doLogin(activity);
	}
}
