/*
 * Broadcast receiver that, on the refresh action, updates the AccountActivity menu, reloads points
 * when a user is logged in, and refreshes its pages.
 */
package com.brarirel.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.user.account.session.UserSession;

final class AccountRefreshReceiver extends BroadcastReceiver {

	private AccountActivity activity;

	AccountRefreshReceiver(AccountActivity accountActivity) {
		super();
		this.activity = accountActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the "REFERSH" action counts, the same action string LoginHandler broadcasts after a
		// successful login.
		if (intent.getAction().equals("REFERSH")) {
			this.activity.updateMenuState();
			if (UserSession.isLoggedIn()) {
				this.activity.loadPoints();
			}
			AccountActivity.refreshPages(this.activity);
		}
	}
}
