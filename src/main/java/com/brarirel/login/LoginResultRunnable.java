/*
 * Applies a login reply on the UI thread. LOGIN_FAILED posts 0; any other reply is parsed as an
 * account, put in the session and serialised storage, and its email is saved as LOGIN_ID. The
 * remembered password is then saved or cleared to match the checkbox. The handler finally gets 100
 * if storage returned true or 101 if not.
 */
package com.brarirel.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarirel.padbook.StorageUtils;
import com.user.account.session.UserSession;
import com.brarirel.pdf.reader.DataHelper;

/**
 * Runnable which processes the login result of the login callback.
 */
final class LoginResultRunnable implements Runnable {
	private LoginCallback callback;
	private final String response;
	private final String password;

	/**
	 * The server reply becomes response; the password given to LoginCallback is later stored as the
	 * remembered password.
	 */
	LoginResultRunnable(LoginCallback loginCallback, String result, String password) {
		super();
		this.callback = loginCallback;
		this.response = result;
		this.password = password;

	}

	@Override
	public void run() {
		String res = this.response;// server 返回的登录信息
		AccountInfo loginInfo;
		boolean saved;
		Context context;
		SharedPreferences.Editor editor;
		String email;

		if (res.equals("LOGIN_FAILED")) {// 登录失败
			this.callback.activity.handler
					.sendEmptyMessage(0);
		} else {
			/**
			 * 保存登录信息并提示结果
			 */
			try {
				loginInfo = DataHelper.parseAccount(res);// 解析返回的登录数据
				UserSession.setAccount(loginInfo);// 保存本次登录信息
				saved = StorageUtils.saveAccount(DataHelper.serialize(loginInfo));// 把登录信息序列化
				context = this.callback.activity;
				email = UserSession.getAccount().getEmail();
				editor = context.getSharedPreferences("LOGIN_DATA",
						Context.MODE_PRIVATE).edit();
				editor.putString("LOGIN_ID", email);
				editor.commit();

				if (this.callback.activity.rememberPassword) { // 记住密码
					UserSession.saveRememberedPassword(this.callback.activity,
							this.password);
				} else {
					UserSession.saveRememberedPassword(this.callback.activity,
							"");//不记住密码，清空记住的密码
				}

				// The remembered password is already written by this point, even when account
				// storage returned false.
				if (saved == true) {
					this.callback.activity.handler.sendEmptyMessage(100);
				} else {
					this.callback.activity.handler
							.sendEmptyMessage(101);
				}
			} catch (Exception e) {
				// Any exception from parsing or saving lands here and posts 0, so a malformed
				// reply shows the same message as a rejected login.
				this.callback.activity.handler
						.sendEmptyMessage(0);
			}
		}
	}
}
