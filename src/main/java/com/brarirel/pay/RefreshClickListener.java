/*
 * Click handler for the history screen's refresh button; it reruns the order query through
 * refreshOrders.
 */
package com.brarirel.pay;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

	private OrderHistoryFragment fragment;

	RefreshClickListener(OrderHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.refreshOrders();
	}

}
