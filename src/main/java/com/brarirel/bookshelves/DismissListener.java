/*
 * Dialog button handler whose only action is closing the dialog.
 */
package com.brarirel.bookshelves;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

	DismissListener() {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
