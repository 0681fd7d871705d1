/*
 * Click listener that finishes the RegisterActivity when its view is tapped, leaving the
 * registration screen.
 */
package com.brarirel.login;

import android.view.View;

final class RegisterCancelListener implements View.OnClickListener {
	private RegisterActivity activity;

	RegisterCancelListener(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
