/*
 * Closes the dialog on any button press, whichever button it was.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
