/*
 * Closes the purchase dialog, sets the shared LoginFlags.loginRequired to 1, then opens
 * AccountActivity from the activity held by the parent runnable.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarirel.login.AccountActivity;

final class BuyCoinsClickListener implements DialogInterface.OnClickListener {

	private PurchaseDialogRunnable parent;
	
	BuyCoinsClickListener(PurchaseDialogRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		LoginFlags.loginRequired = 1;
		
		Intent intent = new Intent(parent.activity, AccountActivity.class);
		parent.activity.startActivity(intent);
	}
}
