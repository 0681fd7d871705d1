/*
 * Click listener that finishes the AccountActivity it was built with when its view is tapped.
 */
package com.brarirel.login;

import android.view.View;

final class AccountCancelListener implements View.OnClickListener {
	private AccountActivity activity;

	AccountCancelListener(AccountActivity accountActivity) {
		super();
		this.activity = accountActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
