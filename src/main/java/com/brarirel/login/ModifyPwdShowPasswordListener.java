package com.brarirel.login;

import android.widget.CompoundButton;

final class ModifyPwdShowPasswordListener implements CompoundButton.OnCheckedChangeListener {
	private ModifyPwdActivity activity;

	ModifyPwdShowPasswordListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.activity.newPwdEdit.setInputType(144);
			this.activity.rePwdEdit.setInputType(144);
			this.activity.oldPwdEdit.setInputType(144);
		} else {
			this.activity.newPwdEdit.setInputType(129);
			this.activity.rePwdEdit.setInputType(129);
			this.activity.oldPwdEdit.setInputType(129);
		}
	}
}
