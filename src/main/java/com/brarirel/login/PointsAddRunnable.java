/*
 * Asks the server to add the given points to the account id, and PointsAddCallback handles the
 * reply. That callback reaches the fragment through this object's fragment field.
 */
package com.brarirel.login;

import com.brarirel.padbook.ServerApi;

final class PointsAddRunnable implements Runnable {
	private final int points;
	private final String accountId;
	PointsFragment fragment;

	PointsAddRunnable(PointsFragment fragment, String accountId, int points) {
		this.fragment = fragment;
		this.accountId = accountId;
		this.points = points;
	}

	@Override
	public final void run() {
		ServerApi.getInstance().addPoints(this.accountId, this.points, new PointsAddCallback(this, this.points));
	}
}
