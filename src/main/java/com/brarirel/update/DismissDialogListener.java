/*
 * Dialog button listener that just dismisses the dialog it belongs to.
 */
package com.brarirel.update;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
