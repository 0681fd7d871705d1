/*
 * Handler for registration and account-binding result codes that re-enables submit and then shows
 * a message for each outcome. Codes 0, 1, 2 and 4 come from RegisterResultCallback, and -1, -5 and
 * 200 from RegisterResponseCallback.
 */
package com.brarirel.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class RegisterHandler extends Handler {
	private RegisterActivity activity;

	RegisterHandler(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public void handleMessage(Message message) {
		RegisterActivity.enableSubmit(activity);
		if (message.what == 0) {
			RegisterActivity.displayMessage(activity, "注册失败:服务器错误");
		} else if (message.what == 1) {
			RegisterActivity.displayMessage(activity, "注册失败:请求失败");
		} else if (message.what == 2) {
			// On registration success with an openId set, the handler queries that user instead of
			// logging in. Otherwise it opens LoginActivity with the email and password in REG_NAME
			// and REG_PWD and finishes this screen.
			if(activity.openId!=null){
				RegisterActivity.queryUser(activity, activity.openId);
			}
			else{
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("REG_NAME", activity.email);
				intent.putExtra("REG_PWD", activity.password);
				activity.startActivity(intent);
				activity.finish();
			}
		} else if (message.what == 4) {
			RegisterActivity.displayMessage(activity, "注册失败:\n登录名(Email地址)已被使用,请重新填写。");
		} else if (message.what == -5) {
			RegisterActivity.displayMessage(activity, "账号绑定失败");
		} else if (message.what == -1) {
			RegisterActivity.displayMessage(activity, "网络连接失败");
		} else if (message.what == 200) {
			RegisterActivity.displayMessage(
					activity,
					"恭喜您,账号绑定成功!\n您可以使用您注册的账号登录,也可以使用QQ号码登录。");
		}
	}
}
