package com.brarirel.login;

import android.widget.CompoundButton;

final class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	private LoginActivity activity;

	LoginPasswordToggleListener(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Checked shows the password (144); unchecked masks it as a text password (129).
		if (isChecked) {
			activity.passwordEdit.setInputType(144);
		} else {
			activity.passwordEdit.setInputType(129);
		}
	}
}
