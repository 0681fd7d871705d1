/*
 * When run, reports -1 to the notifier's activity through updatePoints.
 */
package com.brarirel.padbook;

final class PointsFailureRunnable implements Runnable {

	private PointsNotifier notifier;
	
	PointsFailureRunnable(PointsNotifier notifier) {
		this.notifier = notifier;
	}
	
	@Override
	public void run() {
		notifier.activity.updatePoints(-1);
	}

}
