/*
 * Click listener that passes the submit button press to ModifyPwdActivity.submit for its activity.
 */
package com.brarirel.login;

import android.view.View;

final class ModifyPwdSubmitListener implements View.OnClickListener {
	private ModifyPwdActivity activity;

	ModifyPwdSubmitListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ModifyPwdActivity.submit(this.activity);
	}
}
