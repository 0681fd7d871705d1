package com.brarirel.login;

import android.support.v4.d.at;

final class AccountTabListener implements at {
	private AccountActivity activity;

	AccountTabListener(AccountActivity accountActivity) {
		super();
		this.activity = accountActivity;
	}

	/**
	 * Keeps the action bar's selected navigation item at the given position.
	 */
	@Override
	public void a(int position) {
		this.activity.getActionBar().setSelectedNavigationItem(position);
	}
}
