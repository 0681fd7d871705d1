/*
 * Button handler that only dismisses its dialog; the expired-login alert on the order history
 * screen uses it.
 */
package com.brarirel.pay;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
