/*
 * Runs on the UI thread to set the points text to the balance-query failure message.
 */
package com.brarirel.login;

final class PointsQueryFailedRunnable implements Runnable {
	private PointsQueryNotifier notifier;

	PointsQueryFailedRunnable(PointsQueryNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public final void run() {
		this.notifier.fragment.pointsText.setText("书币余额:查询失败!");
	}
}
