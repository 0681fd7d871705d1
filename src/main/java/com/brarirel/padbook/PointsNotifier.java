package com.brarirel.padbook;

import com.brarirel.iads.UpdatePointsNotifier;

/**
 * The first argument is ignored. Only the point count p is forwarded, on the UI thread.
 */
final class PointsNotifier implements UpdatePointsNotifier {

	BooksDetailActivity activity;
	
	PointsNotifier(BooksDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void getUpdatePoints(String c, int p) {
		activity.runOnUiThread(new PointsUpdateRunnable(this, p));
	}

	@Override
	public void getUpdatePointsFailed(String c) {
		activity.runOnUiThread(new PointsFailureRunnable(this));
	}
}
