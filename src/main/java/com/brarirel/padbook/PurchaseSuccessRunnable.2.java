package com.brarirel.padbook;

/**
 * Holds the points spent and the remaining balance reported by PointsNotifierWithReward.
 */
final class PurchaseSuccessRunnable implements Runnable {

	private PointsNotifierWithReward owner;
	private final int pointsSpent;
	private final int remainingPoints;
	
	PurchaseSuccessRunnable(PointsNotifierWithReward owner, 
							int pointsSpent, 
							int remainingPoints) {
		
		this.owner = owner;
		this.pointsSpent = pointsSpent;
		this.remainingPoints = remainingPoints;
	}

	@Override
	public void run() {
	}
}
