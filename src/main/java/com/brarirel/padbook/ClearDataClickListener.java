/*
 * Starts a data clear from three dialog checkboxes: the download directory, the preview directory
 * and everything. With at least one option set, it shows a progress dialog that cannot be
 * cancelled, runs ClearDataTask with a ClearCompleteCallback, and closes the choice dialog.
 */
package com.brarirel.padbook;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.brarirel.pdf.reader.Callback;
import com.brarirel.pdf.reader.ClearDataTask;

final class ClearDataClickListener implements DialogInterface.OnClickListener {

	SlidingMenuActivity activity;
	private final boolean[] options;
	
	ClearDataClickListener(SlidingMenuActivity activity, boolean[] options) {
		this.activity = activity;
		this.options = options;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// options needs at least three slots, and indexes 0 to 2 are read in that order.
		boolean clearDownloadDir = options[0];
		boolean clearPreviewDir = options[1];
		boolean clearAll = options[2];
		
		// With nothing checked, the dialog stays open and no task runs.
		if(clearDownloadDir || clearPreviewDir || clearAll) {
			activity.progressDialog = ProgressDialog.show(activity, "数据清理", 
					"正在清理,请稍候", true, false);
			Callback callback = new ClearCompleteCallback(this);
			new ClearDataTask(clearDownloadDir, clearPreviewDir, clearAll, 
					callback).execute();
			
			dialog.dismiss();
		}
	}
}
