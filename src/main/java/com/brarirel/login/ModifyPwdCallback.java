/*
 * Maps the password-change reply to handler codes: 0 success, 1 server failure, 2 wrong old
 * password, 4 expired login, and 3 when the request itself fails. Any other reply posts nothing.
 */
package com.brarirel.login;

import com.brarirel.padbook.ApiCallback;

final class ModifyPwdCallback implements ApiCallback {
	private ModifyPwdActivity activity;

	ModifyPwdCallback(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		this.activity.handler.sendEmptyMessage(3);
	}

	@Override
	public final void onSuccess(String result) {
		if (result.equals("MODIFY_FAILED")) {
			this.activity.handler.sendEmptyMessage(1);
		} else if (result.equals("MODIFY_SUCCESS")) {
			this.activity.handler.sendEmptyMessage(0);
		} else if (result.equals("LOGIN_ID_PWD_INVALID")) {
			this.activity.handler.sendEmptyMessage(2);
		} else if (result.equals("LOGIN_EXPIRED")) {
			this.activity.handler.sendEmptyMessage(4);
		}
	}
}
