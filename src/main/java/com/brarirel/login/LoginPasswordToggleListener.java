/*
 * Checkbox listener for the login screen that changes the input type of LoginActivity's
 * passwordEdit on each toggle, so the typed password is shown when checked and masked when
 * unchecked.
 */
package com.brarirel.login;

import android.text.InputType;
import android.widget.CompoundButton;

final class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	private LoginActivity activity;

	LoginPasswordToggleListener(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Checked shows the password; unchecked masks it as a text password.
		if (isChecked) {
			activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
