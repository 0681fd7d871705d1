/*
 * Runs on the UI thread for a logged-out user. It closes the progress dialog through code 0, then
 * shows the given total as the balance.
 */
package com.brarirel.login;

final class PointsUpdateRunnable implements Runnable {
	private PointsFragment fragment;
	private final int points;

	PointsUpdateRunnable(PointsFragment fragment, int points) {
		this.fragment = fragment;
		this.points = points;
	}

	@Override
	public final void run() {
		this.fragment.handler.sendEmptyMessage(0);
		this.fragment.pointsText.setText("书币余额:" + this.points);
	}
}
