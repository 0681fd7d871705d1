/*
 * Reads the server's reply to a points credit on the UI thread. On a failure code it dismisses the
 * progress dialog and offers a retry that carries the same order values. On a success code it
 * dismisses the dialog, sets the session account's VIP flag, tells the user and saves the
 * serialized account. Any other reply does nothing and leaves the progress dialog showing.
 */
package com.brarirel.pay;

import android.app.AlertDialog;

import com.brarirel.login.AccountInfo;
import com.brarirel.padbook.StorageUtils;
import com.user.account.session.UserSession;
import com.brarirel.pdf.reader.DataHelper;

final class AddPointsResultTask implements Runnable {
	
	AddPointsCallback callback;
	private final String resultCode;
	private final int amount;
	private final String productName;
	private final String description;
	private final int fallbackAmount;
	
	AddPointsResultTask(AddPointsCallback callback, String result, int bookCount, String productName, String description, int fallbackAmount){
		this.callback = callback;
		resultCode = result;
		// Holds the points value: PayActivity.submitPay passes its points argument as
		// AddPointsCallback's bookCount, which arrives here.
		this.amount = bookCount;
		this.productName = productName;
		this.description = description;
		this.fallbackAmount = fallbackAmount;
	}
	
	@Override
	public final void run() {
		if (resultCode.equals("ADD_POINTS_FAILED")) {
			// Message 0 makes PayHandler dismiss the progress dialog that submitPay opened.
			callback.activity.handler.sendEmptyMessage(0);
			AlertDialog.Builder builder = new AlertDialog.Builder(callback.activity);
			builder.setTitle("失败").setNegativeButton("取消", null).setCancelable(false)
					.setMessage("发生错误:书币未能到账,请重试!")
					.setPositiveButton("重试", new PayRetryClickListener(this, amount, productName, description, fallbackAmount));
			builder.create().show();
		} else if (resultCode.equals("UPDATE_POINTS_SUCCESS")) {
			callback.activity.handler.sendEmptyMessage(0);
			AccountInfo accountInfo = UserSession.getAccount();
			// VIP is reset first, so only a credit equal to vipAmount sets it to 1. With the
			// default of 1000000, a credit of 100 points leaves VIP at 0.
			accountInfo.setVip(0);
			
			if (amount == callback.activity.vipAmount) {
				accountInfo.setVip(1);
				AlertDialog.Builder builder = new AlertDialog.Builder(callback.activity);
				builder.setTitle("充值成功").setCancelable(true).setMessage("您的账户已升级为VIP账户!")
						.setPositiveButton("确定", new PayActivityExitListener(callback.activity));
				builder.create().show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(callback.activity);
				builder.setTitle("充值成功").setCancelable(true)
						.setMessage("您购买的" + amount + "书币已到账\n请刷新您的账户余额")
						.setPositiveButton("确定", new PayActivityExitListener(callback.activity));
				builder.create().show();
			}
			// 保存用户账户信息
			try {
				// Saving happens after the success dialog is shown, and any exception is
				// swallowed, so the user sees success even if the account is not stored.
				StorageUtils.saveAccount(DataHelper.serialize(accountInfo));
			} catch (Exception e) {
			}
		}
	}

}
