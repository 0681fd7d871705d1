/*
 * Account-binding callback: a reply is parsed into an account, saved serialised, the session
 * account is cleared and 200 is posted. Parse or save errors post -5, and a network failure posts
 * -1.
 */
package com.brarirel.login;

import com.brarirel.pdf.reader.DataHelper;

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
		try {
			AccountInfo info = DataHelper.parseAccount(response);
			String serializedAccount = DataHelper.serialize(info);
			// The boolean returned by saveAccount is not checked, so 200 is sent even when storage
			// returns false.
			StorageUtils.saveAccount(serializedAccount);
			UserSession.clearAccount();
			this.activity.handler.sendEmptyMessage(200);
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(-5);
		}
	}
}
