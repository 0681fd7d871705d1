/*
 * Closes the message dialog, then acts on the code given at construction. A code of 1 opens
 * AccountActivity, -2 opens LoginActivity, and any other value only closes the dialog.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarirel.login.AccountActivity;
import com.brarirel.login.LoginActivity;

final class MessageDialogClickListener implements DialogInterface.OnClickListener {

	private MessageDialogRunnable parent;
	private final int resultCode;
	
	MessageDialogClickListener(MessageDialogRunnable parent, int resultCode) {
		this.parent = parent;
		this.resultCode = resultCode;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		if(this.resultCode == 1) {
			Intent intent = new Intent(parent.activity, AccountActivity.class);
			parent.activity.startActivity(intent);
		}
		else if(this.resultCode == -2) {
			Intent intent = new Intent(parent.activity, LoginActivity.class);
			parent.activity.startActivity(intent);
		}
	}
}
