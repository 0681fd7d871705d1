/*
 * Registration callback that maps REGISTER_FAILED to handler code 0, REGISTER_SUCCESS to 2,
 * LOGIN_ID_EXSIST to 4 and a network failure to 1. Any other reply posts nothing.
 */
package com.brarirel.login;

import com.brarirel.padbook.ApiCallback;

final class RegisterResultCallback implements ApiCallback {
	private RegisterActivity activity;

	RegisterResultCallback(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public void onFailure() {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onSuccess(String result) {
		if (result.equals("REGISTER_FAILED")) {
			activity.handler.sendEmptyMessage(0);
		} else if (result.equals("REGISTER_SUCCESS")) {
			activity.handler.sendEmptyMessage(2);
		} else if (result.equals("LOGIN_ID_EXSIST")) {
			activity.handler.sendEmptyMessage(4);
		}
	}
}
