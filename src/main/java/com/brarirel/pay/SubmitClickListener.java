/*
 * Handles the pay button on PayActivity. A signed-out user gets a login prompt that
 * ConfirmDialogListener dismisses. Otherwise the server is checked first, and payment starts only
 * after ServerCheckCallback sees SERVER_OK.
 */
package com.brarirel.pay;

import android.app.AlertDialog;
import android.view.View;

import com.brarirel.padbook.ServerApi;
import com.user.account.session.UserSession;

final class SubmitClickListener implements View.OnClickListener {
	private PayActivity activity;

	SubmitClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		if (!UserSession.isLoggedIn()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示").setCancelable(true)
					.setMessage("您没有登录,请先登录")
					.setPositiveButton("确定", new ConfirmDialogListener());
			builder.create().show();
		} else {
			ServerApi.getInstance().testServer(new ServerCheckCallback(activity));
		}
	}
}
