/*
 * Shows the outcome of a password change for the codes from ModifyPwdCallback, and re-enables the
 * submit button first for every message. Success (0) and expired login (4) go through
 * showResultMessage, and code 4 ends the session before that. Codes 1 to 3 go through
 * displayMessage.
 */
package com.brarirel.login;

import android.os.Handler;
import android.os.Message;

import com.user.account.session.UserSession;

final class ModifyPwdHandler extends Handler {
	private ModifyPwdActivity activity;

	ModifyPwdHandler(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		ModifyPwdActivity.enableSubmit(this.activity);
		if (msg.what == 0) {
			ModifyPwdActivity.showResultMessage(this.activity, "密码修改成功,请牢记您的新密码!");
		} else if (msg.what == 1) {
			ModifyPwdActivity.displayMessage(this.activity, "密码修改失败:服务器错误!");
		} else if (msg.what == 2) {
			ModifyPwdActivity.displayMessage(this.activity, "密码校验失败:原密码输入错误!");
		} else if (msg.what == 3) {
			ModifyPwdActivity.displayMessage(this.activity, "密码修改失败:网络连接错误!");
		} else if (msg.what == 4) {
			UserSession.logout();
			ModifyPwdActivity.showResultMessage(this.activity, "登录已失效:您需要重新登录!");
		}
	}
}
