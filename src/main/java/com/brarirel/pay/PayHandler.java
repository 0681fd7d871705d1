/*
 * Main-thread message handler for PayActivity. Code 0 dismisses the progress dialog. Code 100 is
 * sent after the server check succeeds; it reads the amount field, stamps a new time-based order
 * id and starts the PayConnect payment. Code 1 logs the user out and shows an expired-login alert
 * whose button goes to PayActivityExitListener. Code 2 reports that the server could not be
 * reached.
 */
package com.brarirel.pay;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.torsaria.pay.PayConnect;
import com.user.account.session.UserSession;

final class PayHandler extends Handler {
    
    private PayActivity activity;
    
    PayHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Requires that submitPay has already shown and stored a progress dialog.
            activity.progressDialog.dismiss();
        } else if (msg.what == 100) {
            try {
                activity.orderId = System.currentTimeMillis() + "";
                String amountStr = activity.amountInput.getText().toString();
                // An empty field pays 0. A non-numeric one throws NumberFormatException, which is
                // caught below, so no payment starts.
                if (!"".equals(amountStr)) {
                    activity.amount = Float.valueOf(amountStr);
                } else {
                    activity.amount = 0;
                }
                PayConnect.getInstance(activity).pay(
                		activity,
                        activity.orderId, activity.userId, activity.amount,
                        activity.goodsName, activity.goodsDetails,
                        activity.remark, new PayActivityResultListener(activity, (byte) 0));
                
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1) {
			UserSession.logout();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("错误").setCancelable(true).setMessage("登录已过期,请重新登录!")
					.setPositiveButton("确定", new PayActivityExitListener(activity));
			builder.create().show();
		} else if (msg.what == 2) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("错误:").setCancelable(true)
					.setMessage("连接服务器失败,请稍后再试!")
					.setPositiveButton("确定", new DismissOnClickListener());
			builder.create().show();
		}
    }

}
