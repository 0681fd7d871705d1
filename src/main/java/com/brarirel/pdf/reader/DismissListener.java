/*
 * Dialog button handler that only dismisses; openOrDownloadBook uses it for cancel.
 */
package com.brarirel.pdf.reader;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
