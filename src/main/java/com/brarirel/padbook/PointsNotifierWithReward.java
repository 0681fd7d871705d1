/*
 * After a points update, posts one of two runnables to the UI thread. It posts
 * PurchaseSuccessRunnable with the reward and the reported total, or InsufficientPointsRunnable
 * when the update fails. The currency name argument is ignored.
 */
package com.brarirel.padbook;

import com.brarirel.iads.UpdatePointsNotifier;

final class PointsNotifierWithReward implements UpdatePointsNotifier {
	BooksDetailActivity activity;
	private final int rewardPoints;
	
	PointsNotifierWithReward(BooksDetailActivity activity, int rewardPoints) {
		this.activity = activity;
		this.rewardPoints = rewardPoints;
	}
	
	@Override
	public void getUpdatePoints(String c, int p) {
		activity.runOnUiThread(new PurchaseSuccessRunnable(this, rewardPoints, p));
	}

	@Override
	public void getUpdatePointsFailed(String c) {
		activity.runOnUiThread(new InsufficientPointsRunnable(this));
	}

}
