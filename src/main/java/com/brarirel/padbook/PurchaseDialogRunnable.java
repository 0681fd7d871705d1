/*
 * Shows a cancelable prompt with the given message and two buttons. The negative button leads to
 * buying coins through BuyCoinsClickListener, and the positive button leads to earning them
 * through EarnCoinsClickListener. Both listeners reach the activity through this runnable's field.
 */
package com.brarirel.padbook;

import android.app.AlertDialog;

final class PurchaseDialogRunnable implements Runnable {
	BooksDetailActivity activity;
	private final String message;
	
	PurchaseDialogRunnable(BooksDetailActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("提示").setCancelable(true)
        	.setMessage(message)
        	.setNegativeButton("购买书币", new BuyCoinsClickListener(this))
        	.setPositiveButton("快速赚书币", new EarnCoinsClickListener(this));
        
        AlertDialog dialog = alert.create();
        dialog.show();
	}
}
