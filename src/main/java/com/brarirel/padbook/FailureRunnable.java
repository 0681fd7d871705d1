/*
 * Runs on the UI thread after a failed query and reports -1 to updatePoints.
 */
package com.brarirel.padbook;

final class FailureRunnable implements Runnable {
	
	private DetailCallback callback;
	
	FailureRunnable(DetailCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.updatePoints(-1);
	}
}
