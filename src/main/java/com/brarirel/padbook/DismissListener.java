/*
 * Dialog button handler that only dismisses its dialog; the single-book delete dialog uses it for
 * cancel.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;

final class DismissListener implements
		DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
	}
}
