/*
 * Builds and shows a cancelable alert with a fixed title, the given message and one confirm button
 * wired to MessageDialogClickListener with this runnable's code. It creates a dialog on the
 * activity, so it has to run on the UI thread.
 */
package com.brarirel.padbook;

import android.app.AlertDialog;

final class MessageDialogRunnable implements Runnable {
	BooksDetailActivity activity;
	private final String message;
	private final int code;
	
	MessageDialogRunnable(BooksDetailActivity activity, String message, int code) {
		this.activity = activity;
		this.message = message;
		// the code argument is not used; the dialog always carries 0
		this.code = 0;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("提示").setCancelable(true)
        	.setMessage(message)
        	.setPositiveButton("确定", new MessageDialogClickListener(this, code));
        
        AlertDialog dialog = alert.create();
        dialog.show();
	}
}
