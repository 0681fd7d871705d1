package com.brarirel.login;

import android.support.v4.b.a_2;

import com.brarirel.padbook.ApiCallback;
import com.brarirel.padbook.StorageUtils;
import com.user.account.session.UserSession;

final class RegisterResponseCallback implements ApiCallback {
	private RegisterActivity activity;

	RegisterResponseCallback(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public void onFailure() {
		this.activity.handler.sendEmptyMessage(-1);
	}

	@Override
	public void onSuccess(String response) {
		// Any exception while parsing, serializing or saving reports binding failure (-5). The
		// account is stored before the session account is cleared.
		try {
			AccountInfo info = a_2.f(response);
			String serializedAccount = a_2
					.a(info);
			StorageUtils.saveAccount(serializedAccount);
			UserSession.clearAccount();
			this.activity.handler.sendEmptyMessage(200);
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(-5);
		}
	}
}
