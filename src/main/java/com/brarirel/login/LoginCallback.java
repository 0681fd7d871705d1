package com.brarirel.login;

import com.brarirel.padbook.ApiCallback;

/**
 * Callback to handle login results.
 */
final class LoginCallback implements ApiCallback {
	final LoginActivity activity;
	private final String response;

	LoginCallback(LoginActivity loginActivity, String value) {
		super();
		this.activity = loginActivity;
		this.response = value;
	}

	@Override
	public void onFailure() {
		this.activity.handler.sendEmptyMessage(1);
	}

	/**
	 * Server replies are handled on the UI thread; network failure posts code 1 directly.
	 */
	@Override
	public void onSuccess(String result) {
		this.activity.runOnUiThread(new LoginResultRunnable(this, result,response));
	}

}
