/*
 * Login API callback. A network failure posts message 1 to the activity handler, and a reply goes
 * with the password to LoginResultRunnable on the UI thread.
 */
package com.brarirel.login;

import com.brarirel.padbook.ApiCallback;

/**
 * Callback to handle login results.
 */
final class LoginCallback implements ApiCallback {
	final LoginActivity activity;
	private final String password;

	LoginCallback(LoginActivity loginActivity, String password) {
		super();
		this.activity = loginActivity;
		this.password = password;
	}

	@Override
	public void onFailure() {
		this.activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onSuccess(String result) {
		this.activity.runOnUiThread(new LoginResultRunnable(this, result, password));
	}

}
