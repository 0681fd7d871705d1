/*
 * API callback for the password-recovery request that turns each server reply into a Chinese
 * message shown through LoginActivity.showFindPasswordResult.
 */
package com.brarirel.login;

import com.brarirel.padbook.ApiCallback;

final class ForgotPasswordCallback implements ApiCallback {

	private LoginActivity activity;

	ForgotPasswordCallback(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onFailure() {
		LoginActivity.showFindPasswordResult(activity, "找回密码失败:网络连接错误");
	}

	@Override
	public void onSuccess(String result) {
		// Recognised replies are EMAIL_SEND_SUCCESS, SERVICE_INVALID, EMAIL_INVALID and
		// SEND_EMAIL_FAILED; anything else gets the unknown-error message.
		if (result.equals("EMAIL_SEND_SUCCESS")) {
			LoginActivity.showFindPasswordResult(activity, "密码已经发送到您注册的邮箱中.");
		} else if (result.equals("SERVICE_INVALID")) {
			LoginActivity.showFindPasswordResult(activity, "服务不可用,请联系技术支持");
		} else if (result.equals("EMAIL_INVALID")) {
			LoginActivity.showFindPasswordResult(activity, "邮箱地址无效");
		} else if (result.equals("SEND_EMAIL_FAILED")) {
			LoginActivity.showFindPasswordResult(activity, "密码邮件发送失败");
		} else {
			LoginActivity.showFindPasswordResult(activity, "找回密码失败:未知错误");
		}
	}
}
