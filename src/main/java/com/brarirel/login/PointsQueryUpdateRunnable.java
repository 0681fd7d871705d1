/*
 * Runs on the UI thread to show the given points as the balance: 50 becomes the balance label
 * followed by 50.
 */
package com.brarirel.login;

final class PointsQueryUpdateRunnable implements Runnable {
	private final int points;
	private PointsQueryNotifier notifier;

	PointsQueryUpdateRunnable(PointsQueryNotifier notifier, int points) {
		this.notifier = notifier;
		this.points = points;
	}

	@Override
	public final void run() {
		this.notifier.fragment.pointsText.setText("书币余额:" + this.points);
	}
}
