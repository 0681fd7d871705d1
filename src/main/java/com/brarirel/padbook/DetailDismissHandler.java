/*
 * Dismisses the activity's progressDialog on any message, so that dialog must be set before a
 * message arrives.
 */
package com.brarirel.padbook;

import android.os.Handler;
import android.os.Message;

final class DetailDismissHandler extends Handler {

	private BooksDetailActivity activity;
	
	DetailDismissHandler(BooksDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
	}
}
