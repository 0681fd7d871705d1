/*
 * Points-spend callback that ignores the returned balance and signals the AccountActivity handler
 * with 800 on success or 1 on failure.
 */
package com.brarirel.login;

import com.brarirel.iads.UpdatePointsNotifier;

final class AccountSpendPointsNotifier implements UpdatePointsNotifier {
	private AccountActivity activity;

	AccountSpendPointsNotifier(AccountActivity accountActivity) {
		super();
		this.activity = accountActivity;
	}

	@Override
	public void getUpdatePoints(String currencyName, int points) {
		this.activity.handler
				.sendEmptyMessage(800);
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		this.activity.handler.sendEmptyMessage(1);
	}
}
