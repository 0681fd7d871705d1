/*
 * Turns the server's payment-history reply into OrderInfo objects on the fragment and reports the
 * outcome to the fragment's handler as a code. QUERY_PAY_FAILED and a network failure give 1,
 * LOGIN_EXPIRED gives 4, and NO_DATA, null or unparsable JSON give 3. An empty string gives 2, and
 * any other text is parsed as a JSON array of order objects, giving 0.
 */
package com.brarirel.pay;

import com.brarirel.padbook.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderQueryCallback implements ApiCallback {
	private OrderHistoryFragment fragment;

	OrderQueryCallback(OrderHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailure() {
		fragment.handler.sendEmptyMessage(1);
	}

	@Override
	public final void onSuccess(String result) {
		if (result != null) {
			if (result.equals("QUERY_PAY_FAILED")) {
				fragment.handler.sendEmptyMessage(1);
			} else if (result.equals("LOGIN_EXPIRED")) {
				fragment.handler.sendEmptyMessage(4);
			} else if (result.equals("NO_DATA")) {
				fragment.handler.sendEmptyMessage(3);
			} else if (result.length() > 0) {
				OrderInfo orderInfo;
				try {
					JSONArray rootArray = new JSONArray(result);
					int length = rootArray.length();
					// The list is replaced before parsing, so an error partway leaves it partly
					// filled, but code 3 only changes the status text.
					fragment.orders = new ArrayList();
					JSONObject rootChild;
					for (int i = 0; i < length; i++) {
						orderInfo = new OrderInfo();
						rootChild = rootArray.getJSONObject(i);
						orderInfo.setOrderId(rootChild.getString("ORDER_ID"));
						orderInfo.setUpdateTime(rootChild
								.getString("UPDATE_TIME"));
						orderInfo.setMoney(rootChild.getString("MONEY"));
						orderInfo.setPayType(rootChild
								.getString("PAY_TYPE"));
						fragment.orders.add(orderInfo);
					}
					
					fragment.handler.sendEmptyMessage(0);
				} catch (JSONException e) {
					e.printStackTrace();
					fragment.handler.sendEmptyMessage(3);
				}
			} else {
				fragment.handler.sendEmptyMessage(2);
			}
		} else {
			fragment.handler.sendEmptyMessage(3);
		}
	}
}
