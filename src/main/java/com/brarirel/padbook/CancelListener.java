/*
 * Dialog button handler that only dismisses its dialog; the multi-delete confirmation uses it as
 * the cancel button.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
