/*
 * When run, passes the point total captured at construction to the activity's updatePoints.
 */
package com.brarirel.padbook;

final class PointsUpdateRunnable implements Runnable {

	private PointsNotifier notifier;
	private final int points;
	
	PointsUpdateRunnable(PointsNotifier notifier, int points) {
		this.notifier = notifier;
		this.points = points;
	}
	@Override
	public void run() {
		notifier.activity.updatePoints(points);
	}

}
