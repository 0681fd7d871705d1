/*
 * Applies order-query outcomes to OrderHistoryFragment. Code 0 binds the fetched orders and shows
 * their count. Codes 2 and 3 show no records and 1 shows a query failure. Code 4 also logs the
 * user out and shows a re-login alert.
 */
package com.brarirel.pay;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.user.account.session.UserSession;

final class OrderHistoryHandler extends Handler {
	private OrderHistoryFragment fragment;

	OrderHistoryHandler(OrderHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			// A new adapter is built each time instead of updating the old one, so the list shows
			// the newly assigned orders list.
			fragment.orderAdapter = new OrderAdapter(fragment.getActivity(),
					fragment.orders);
			fragment.orderList.setAdapter(fragment.orderAdapter);
			fragment.statusText.setText("共有" + fragment.orders.size() + "条记录");
		} else if (msg.what == 2) {
			fragment.statusText.setText("没有记录");
		} else if (msg.what == 1) {
			fragment.statusText.setText("查询失败");
		} else if (msg.what == 3) {
			fragment.statusText.setText("没有记录");
		} else if (msg.what == 4) {
			fragment.statusText.setText("查询失败");
			UserSession.logout();
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle("提示").setCancelable(true)
					.setMessage("登录已失效:您需要重新登录!")
					.setPositiveButton("确定", new DismissDialogListener());
			builder.create().show();
		}

	}

}
