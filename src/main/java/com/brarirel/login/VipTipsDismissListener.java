/*
 * Any button click only dismisses the dialog; which button is ignored.
 */
package com.brarirel.login;

import android.content.DialogInterface;

final class VipTipsDismissListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
