/*
 * Click listener that passes a tap on the submit button to RegisterActivity.submit for its
 * activity.
 */
package com.brarirel.login;

import android.view.View;

final class RegisterSubmitListener implements View.OnClickListener {
	private RegisterActivity activity;

	RegisterSubmitListener(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public void onClick(View view) {
		RegisterActivity.submit(activity);
	}
}
