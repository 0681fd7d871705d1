/*
 * Fragment that lists the signed-in user's payment history. refreshOrders runs when the view is
 * created and again from the refresh button. For a signed-out user it shows a no-records status.
 * Otherwise it shows a querying status and starts a server query whose OrderQueryCallback fills
 * orders and sends a status code to handler, which updates the views.
 */
package com.brarirel.pay;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.user.account.session.UserSession;

import java.util.List;

public final class OrderHistoryFragment extends Fragment {
    private Button refreshButton;
    private View rootView;
    OrderAdapter orderAdapter;
    ListView orderList;
	TextView statusText;
	/**
	 * Assigned by OrderQueryCallback before it sends message 0; OrderHistoryHandler reads it to
	 * build the adapter and count.
	 */
	List orders;
	/**
	 * Created with the fragment, so it runs on the creating thread's looper no matter which thread
	 * the callback sends from.
	 */
	Handler handler = new OrderHistoryHandler(this);
	
	public final void refreshOrders(){
		if (!UserSession.isLoggedIn()) {
			statusText.setText("没有记录");
		} else {
			statusText.setText("正在查询");
			String email = UserSession.getAccount().getEmail();
			ServerApi.getInstance().queryPayHistory(
					email,
					new OrderQueryCallback(this));
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pay_history_activity, null);
		orderList = (ListView) rootView.findViewById(R.id.listView1);
		statusText = (TextView) rootView.findViewById(R.id.tv1);	
		refreshButton = (Button) rootView.findViewById(R.id.button_refresh);	
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		refreshOrders();
	
		return rootView;
	}
}
