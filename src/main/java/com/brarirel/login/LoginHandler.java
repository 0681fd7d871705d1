/*
 * Handler that turns login result codes into UI feedback. It shows a message for codes 0, 1, 2, 6
 * and 101, and on 100 broadcasts a refresh before showing the success result.
 */
package com.brarirel.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
	private LoginActivity activity;

	LoginHandler(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void handleMessage(final Message message) {
		// This runs for every code, including codes with no branch below, before any message is
		// shown.
		LoginActivity.enableLogin(activity);
		/**
		 * 根据传递的what做不同的事件出来
		 */
		if (message.what == 0) {// 登录失败
			LoginActivity.showLoginMessage(activity, "登录失败,请检查您的用户名和密码!");
		} else if (message.what == 1) {// 网络连接失败
			LoginActivity.showLoginMessage(activity, "登录失败:网络连接失败!");
		} else if (message.what == 2) {// 请输入完整账号
			LoginActivity.showLoginMessage(activity, "请填写完整!");
		} else if (message.what == 100) {// 登录成功
			// The REFERSH action is the one AccountRefreshReceiver handles, so account screens
			// refresh after a successful login.
			Intent intent = new Intent("REFERSH");
			activity.sendBroadcast(intent);
			LoginActivity.showLoginResult(activity, "登录成功!");
		} else if (message.what == 6) {// Email地址无效
			LoginActivity.showLoginMessage(activity, "无效的Email地址,请重新输入!");
		} else if (message.what == 101) {// 写入登录信息失败
			LoginActivity.showLoginMessage(activity, "写入用户信息失败!");
		}
	}
}
