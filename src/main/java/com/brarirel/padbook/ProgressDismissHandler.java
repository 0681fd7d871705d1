/*
 * Dismisses the sliding menu activity's progressDialog on any message, whatever it contains.
 */
package com.brarirel.padbook;

import android.os.Handler;
import android.os.Message;

final class ProgressDismissHandler extends Handler {

	private SlidingMenuActivity activity;
	
	ProgressDismissHandler(SlidingMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
	} 
}
