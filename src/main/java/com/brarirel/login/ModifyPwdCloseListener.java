/*
 * Click listener that closes the password-change screen by finishing its activity.
 */
package com.brarirel.login;

import android.view.View;

final class ModifyPwdCloseListener implements View.OnClickListener {
	private ModifyPwdActivity activity;

	ModifyPwdCloseListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
