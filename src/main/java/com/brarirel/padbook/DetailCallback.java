/*
 * Moves API results onto the UI thread: a failure becomes a FailureRunnable, and a result becomes
 * a PointsResultRunnable. Both read the activity field.
 */
package com.brarirel.padbook;

final class DetailCallback implements ApiCallback {

	final BooksDetailActivity activity;
	
	DetailCallback(BooksDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure() {
		activity.runOnUiThread(new FailureRunnable(this));
	}

	@Override
	public void onSuccess(String result) {
		activity.runOnUiThread(new PointsResultRunnable(this, result));
	}

}
