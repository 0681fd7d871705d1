/*
 * When clearing finishes, sends empty message 0 to the parent activity's handler and shows a short
 * completion toast.
 */
package com.brarirel.padbook;

import android.widget.Toast;

import com.brarirel.pdf.reader.Callback;

final class ClearCompleteCallback implements Callback {

	private ClearDataClickListener parent;
	
	ClearCompleteCallback(ClearDataClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDone() {
		parent.activity.handler.sendEmptyMessage(0);
		Toast.makeText(parent.activity, R.string.clear_complete, Toast.LENGTH_SHORT)
			 .show();
	}
}
