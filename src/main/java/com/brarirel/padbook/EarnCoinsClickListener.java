/*
 * Closes the purchase dialog, then asks the activity to show its ad or offer screen through
 * showAdOrOffers.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;

final class EarnCoinsClickListener implements DialogInterface.OnClickListener {

	private PurchaseDialogRunnable parent;
	
	EarnCoinsClickListener(PurchaseDialogRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		parent.activity.showAdOrOffers();
	}
}
