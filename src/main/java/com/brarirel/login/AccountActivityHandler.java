/*
 * Turns numeric status codes posted to it into UI steps on an AccountActivity for an account
 * update: closing the progress dialog, refreshing pages and showing result dialogs. Code 0 starts
 * the update: it reads the locally stored set ids and, for a logged-in user, shows a progress
 * dialog and calls updateAccount with the user id, the activity's points and those ids. Codes 500
 * and 700 report completion, 200, 300, 400 and 600 report failures, 800 only closes the dialog,
 * 100 hands off to spendPoints, and 1 or any other code does nothing.
 */
package com.brarirel.login;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.brarirel.storage.BookDatabase;
import com.user.account.session.UserSession;

final class AccountActivityHandler extends Handler {
	private AccountActivity activity;

	AccountActivityHandler(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 100) {
			AccountActivity.spendPoints(activity);
		} else if (msg.what == 200) {
			AccountActivity.showUpdateDialog(this.activity, "账户更新失败!");
			AccountActivity.dismissProgress(this.activity);
		} else if (msg.what == 500) {
			AccountActivity.dismissProgress(this.activity);
			AccountActivity.refreshPages(this.activity);
			AccountActivity.showUpdateDialog(this.activity, "账户更新完成!\n您的书币和图书已迁移都您的账户中。");
		} else if (msg.what == 600) {
			AccountActivity.dismissProgress(this.activity);
			AccountActivity.showUpdateDialog(this.activity, "账户更新失败!");
		} else if (msg.what == 700) {
			AccountActivity.dismissProgress(this.activity);
			AccountActivity.refreshPages(this.activity);
			AccountActivity.showUpdateDialog(this.activity, "账户更新完成!\n您的书币和图书已迁移都您的账户中。");
		} else if (msg.what == 400) {
			AccountActivity.showUpdateDialog(this.activity, "账户更新失败:需要重新登录!");
		} else if (msg.what == 300) {
			AccountActivity.showUpdateDialog(this.activity, "账户更新失败:网络连接失败!");
			AccountActivity.dismissProgress(this.activity);
		} else if (msg.what == 800) {
			AccountActivity.dismissProgress(this.activity);
		} else if (msg.what != 1) {
			if (msg.what == 0) {
				String ids = com.brarirel.login.BookDatabase.getBooksetIds();
				// With no stored ids, the update is skipped only when the points are also zero and
				// there is no paid history; otherwise it goes ahead with the null or empty ids.
				if (ids == null || ids.length() == 0) {
					boolean hasPaid = BookDatabase.getInstance().hasPaidHistory();
					// nothing to migrate to the account
					if (this.activity.points == 0 && !hasPaid) {
						AccountActivity.dismissProgress(this.activity);
						return;
					}
				}

				if (UserSession.isLoggedIn()) {
					this.activity.progressDialog = ProgressDialog.show(this.activity, "请稍候", "正在更新账户信息...", true,
							true);
					String id = UserSession.getInstance().getUserId();
					AccountActivity.updateAccount(this.activity, id, this.activity.points, ids);
				}
			}
		}
		
	}
}
