package com.brarirel.padbook;

/**
 * Posted to the UI thread when the points update fails.
 */
final class InsufficientPointsRunnable implements Runnable {

	private PointsNotifierWithReward owner;
	
	InsufficientPointsRunnable(PointsNotifierWithReward owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
