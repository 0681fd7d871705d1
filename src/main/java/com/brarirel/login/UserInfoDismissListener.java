/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.brarirel.login;

import android.content.DialogInterface;

final class UserInfoDismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
