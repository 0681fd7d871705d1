/*
 * Points-query callback that stores the returned point count on the AccountActivity and signals
 * its handler with 0 on success or 1 on failure.
 */
package com.brarirel.login;

import com.brarirel.iads.UpdatePointsNotifier;

final class AccountPointsNotifier implements UpdatePointsNotifier {
	private AccountActivity activity;

	AccountPointsNotifier(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	@Override
	public void getUpdatePoints(String currencyName, int points) {
		activity.points = points;
		activity.handler.sendEmptyMessage(0);
		
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		activity.handler.sendEmptyMessage(1);
		
	}
}
