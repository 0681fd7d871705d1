/*
 * Lets a checkbox control whether the old, new and repeated password fields show their text.
 */
package com.brarirel.login;

import android.text.InputType;
import android.widget.CompoundButton;

final class ModifyPwdShowPasswordListener implements CompoundButton.OnCheckedChangeListener {
	private ModifyPwdActivity activity;

	ModifyPwdShowPasswordListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// When checked, all three fields switch to the visible-password variation. When unchecked,
		// they go back to the text class with the password variation, which masks the characters.
		// The three fields always change together.
		if (isChecked) {
			this.activity.newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			this.activity.rePwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			this.activity.oldPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			this.activity.newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			this.activity.rePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			this.activity.oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
