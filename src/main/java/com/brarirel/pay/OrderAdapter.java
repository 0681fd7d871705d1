/*
 * Turns a list of OrderInfo objects into pay_item rows for the order history list. Rows are
 * recycled through a view holder stored in each row's tag. Each bound row shows the money with a
 * yuan sign, the order id, the update time and a payment type label derived from a numeric code.
 */
package com.brarirel.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirel.padbook.R;

import java.util.List;

public final class OrderAdapter extends BaseAdapter {

	/**
	 * Raw list that getView casts element by element to OrderInfo, so it may hold only OrderInfo
	 * objects or nulls.
	 */
	private List orders;
	private Context context = null;
	private LayoutInflater inflater = null;
	private OrderViewHolder holder;

	public OrderAdapter(Context context, List orders) {
		this.orders = orders;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return orders != null ? orders.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// With a null list this returns the Integer 0, not null.
		return orders != null ? orders.get(position) : 0;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		OrderInfo data = (OrderInfo) orders.get(position);

		// Inflates and looks up views only when there is no recycled row; otherwise the holder
		// saved in the tag is reused, which keeps findViewById off the scrolling path.
		if (convertView == null) {
			holder = new OrderViewHolder();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.pay_item, null);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.textView_money);
			holder.orderIdView = (TextView) convertView
					.findViewById(R.id.textView_orderId);
			holder.payTypeView = (TextView) convertView
					.findViewById(R.id.textView_payType);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.textView_orderTime);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		if (data != null) {
			holder.moneyView.setText("￥" + data.getMoney());
			holder.orderIdView.setText(data.getOrderId() + "");
			holder.timeView.setText(data.getUpdateTime() + "");

			// Codes 1 to 6 map to fixed Chinese labels, and 1 and 6 share the same bank-card
			// label; any other code is shown exactly as received.
			String payType = data.getPayType();
			if (payType.equals("1")) {
				payType = "银行卡";
			} else if (payType.equals("2")) {
				payType = "支付宝";
			} else if (payType.equals("3")) {
				payType = "充值卡";
			} else if (payType.equals("4")) {
				payType = "财付通";
			} else if (payType.equals("5")) {
				payType = "余额支付";
			} else if (payType.equals("6")) {
				payType = "银行卡";
			}
			holder.payTypeView.setText(payType);
		}
		return convertView;

	}
}
