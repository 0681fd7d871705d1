/*
 * Reacts to codes from the points classes. Code 3 ends the session and shows a login-expired
 * dialog, codes 0 and 110 dismiss the fragment's progress dialog, and other codes are ignored.
 */
package com.brarirel.login;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.user.account.session.UserSession;

final class PointsHandler extends Handler {
	private PointsFragment fragment;

	PointsHandler(PointsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 3) {
			UserSession.logout();
			AlertDialog.Builder normalDialog = new AlertDialog.Builder(fragment.getActivity());
			normalDialog.setTitle("提示").setCancelable(true).setMessage("登录已失效:您需要重新登录!")
					.setPositiveButton("确定", new PointsTipsDismissListener());
			normalDialog.create().show();
		} else if (msg.what == 0) {
			this.fragment.progressDialog.dismiss();
		} else if (msg.what == 110) {
			this.fragment.progressDialog.dismiss();
		}

	}
}
