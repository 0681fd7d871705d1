/*
 * Item click listener for the points list that picks an action by row position. Row 0 shows VIP
 * tips, row 1 opens the free offers wall when freeItemEnabled is true, and other rows start
 * PayActivity with that row's price.
 */
package com.brarirel.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirel.iads.AppConnect;
import com.brarirel.pay.PayActivity;
import com.brarirel.pay.PriceItem;
import com.user.account.session.UserSession;

/**
 * Listener to handle points items click
 */
final class PayItemClickListener implements AdapterView.OnItemClickListener {
	PointsFragment pointsFragment;

	PayItemClickListener(PointsFragment fragment) {
		pointsFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			PointsFragment.showVipTips(pointsFragment);
		} 
		else if (position == 1 && pointsFragment.freeItemEnabled) {
			AppConnect.getInstance(pointsFragment.getActivity())
					.setOffersCloseListener(new OffersCloseListener(this));
			AppConnect.getInstance(pointsFragment.getActivity())
					.showAppOffers(pointsFragment.getActivity());
		} 
		// 充值项目: 打开支付界面
		else {
			// Reached by rows 2 and above, and by row 1 when freeItemEnabled is false. A
			// logged-out user gets a message and nothing opens.
			if (UserSession.isLoggedIn() == false) {
				PointsFragment.showMessage(pointsFragment, "您没有登录,请先登录再充值。");
				return;
			}

			int price = ((PriceItem) pointsFragment.items.get(position))
					.getPrice();
			Intent intent = new Intent(pointsFragment.getActivity(),
					PayActivity.class);
			// The clicked PriceItem's price travels as the orderInfo extra: a row priced 10 sends
			// the int 10.
			intent.putExtra("orderInfo", price);
			pointsFragment.getActivity().startActivity(intent);
		}
	}

}
