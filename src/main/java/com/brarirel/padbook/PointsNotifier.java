package com.brarirel.padbook;

import com.brarirel.iads.UpdatePointsNotifier;

/**
 * The first argument is ignored. Only the point count pointTotal is forwarded, on the UI thread.
 */
final class PointsNotifier implements UpdatePointsNotifier {

	BooksDetailActivity activity;
	
	PointsNotifier(BooksDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		activity.runOnUiThread(new PointsUpdateRunnable(this, pointTotal));
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		activity.runOnUiThread(new PointsFailureRunnable(this));
	}
}
