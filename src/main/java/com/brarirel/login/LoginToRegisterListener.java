/*
 * Click listener that opens RegisterActivity and finishes the LoginActivity, so backing out of
 * registration does not return to this login screen.
 */
package com.brarirel.login;

import android.content.Intent;
import android.view.View;

final class LoginToRegisterListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginToRegisterListener(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, RegisterActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
