/*
 * Runs when points fall short: it sends message 0 to the activity's handler, then posts a purchase
 * dialog with a balance notice to the UI thread.
 */
package com.brarirel.padbook;

final class InsufficientPointsRunnable implements Runnable
{

	public final void run()
	{
        owner.activity.handler.sendEmptyMessage(0);
        
        Runnable awardPoints = new PurchaseDialogRunnable(owner.activity, "书币余额不足");
        owner.activity.runOnUiThread(awardPoints);  
	}

	private PointsNotifierWithReward owner;
    
    InsufficientPointsRunnable(PointsNotifierWithReward owner)
    {
    	this.owner = owner;
    }
}
