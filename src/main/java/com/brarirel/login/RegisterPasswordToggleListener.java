/*
 * Checkbox listener for the registration screen that sets the input type of both passwordEdit and
 * rePasswordEdit on every toggle. The passwords show when checked and are masked when unchecked,
 * so the two fields always match in visibility.
 */
package com.brarirel.login;

import android.text.InputType;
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
		// Both fields switch together.
		if (isChecked) {
			activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			activity.rePasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.rePasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
