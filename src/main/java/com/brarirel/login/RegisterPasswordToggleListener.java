package com.brarirel.login;

import android.widget.CompoundButton;

/**
 * Listener to toggle the visibility of the password fields.
 */
final class RegisterPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	private RegisterActivity activity;

	RegisterPasswordToggleListener(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Both fields switch together. 144 is the visible-password variation; 129 is text class
		// plus password variation (1 + 128).
		if (isChecked) {
			activity.passwordEdit.setInputType(144);
			activity.rePasswordEdit.setInputType(144);
		} else {
			activity.passwordEdit.setInputType(129);
			activity.rePasswordEdit.setInputType(129);
		}
	}
}
