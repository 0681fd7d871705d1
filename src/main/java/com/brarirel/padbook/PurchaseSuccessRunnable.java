/*
 * Finishes a points purchase made without login: records the set in the local database that
 * DownloadReceiver checks for logged-out users and allows downloads. It then signals the handler
 * with 0 and shows the new balance and a success dialog.
 */
package com.brarirel.padbook;

import com.brarirel.login.BookDatabase;

/**
 * Holds the bought set's id and the remaining balance reported by PointsNotifierWithReward.
 */
final class PurchaseSuccessRunnable implements Runnable
{

	public final void run()
	{
		BookDatabase.addBookset(bookSetId);
		owner.activity.allowDownload = true;
        owner.activity.handler.sendEmptyMessage(0);
        
        owner.activity.updatePoints(remainingPoints);
        
        Runnable showSucc = new MessageDialogRunnable(owner.activity, "消耗书币成功!\n您现在可以下载图书了。", 0);
        owner.activity.runOnUiThread(showSucc);
	}

	private PointsNotifierWithReward owner;
    private final int bookSetId;
    private final int remainingPoints;
    
    PurchaseSuccessRunnable(PointsNotifierWithReward owner, int bookSetId, int remainingPoints)
    {
    	this.owner = owner;
    	this.bookSetId = bookSetId;
    	this.remainingPoints = remainingPoints;
    }
}
