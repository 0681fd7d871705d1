/*
 * API callback for an account update that maps replies to handler codes: UPDATE_SUCCESS to 100,
 * UPDATE_FAILED to 200, LOGIN_EXPIRED to 400, network failure to 300. Any other reply sends
 * nothing.
 */
package com.brarirel.login;

import com.brarirel.pdf.reader.DataHelper;

import com.brarirel.padbook.ApiCallback;
import com.user.account.session.UserSession;

final class AccountUpdateCallback implements ApiCallback {
	private AccountActivity activity;
	private final int tabIndex;

	AccountUpdateCallback(AccountActivity accountActivity, int index) {
		super();
		this.activity = accountActivity;
		this.tabIndex = index;
	}

	@Override
	public void onFailure() {
		activity.handler.sendEmptyMessage(300);
	}

	@Override
	public void onSuccess(String result) {
		if (result.equals("UPDATE_SUCCESS")) {
			try {
				// On success the local bookset and history tables are wiped; any database error is
				// swallowed so message 100 is still sent.
				BookDatabase.clearBooksets();
				BookDatabase.clearHistory();
			} catch (Exception e) {
				;
			}

			// Only for tab index 0 is the VIP flag cleared and the account saved.
			if (this.tabIndex == 0) {
				UserSession.getAccount().setVip(0);
				DataHelper.saveAccount();
			}
			this.activity.handler.sendEmptyMessage(100);
		} else if (result.equals("UPDATE_FAILED")) {
			this.activity.handler.sendEmptyMessage(200);
		} else if (result.equals("LOGIN_EXPIRED")) {
			this.activity.handler.sendEmptyMessage(400);
		}
	}
}
