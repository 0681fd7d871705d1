/*
 * Shows the book-coin balance and a grid of price items read from resources. refreshPoints asks
 * the server for the balance of a logged-in non-VIP user and asks AppConnect when no one is logged
 * in. As an UpdatePointsNotifier it receives a point total. A zero total only closes the progress
 * dialog. A logged-out user sees the total on screen. A logged-in user's total is added to the
 * server account through PointsAddRunnable and PointsAddCallback. PointsHandler carries the codes
 * that close the dialog or log out.
 */
package com.brarirel.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brarirel.iads.AppConnect;
import com.brarirel.iads.UpdatePointsNotifier;
import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.brarirel.pay.PriceAdapter;
import com.brarirel.pay.PriceItem;
import com.user.account.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class PointsFragment extends Fragment implements UpdatePointsNotifier {
	private PriceAdapter cartAdapter;
	private GridView gridView;
	TextView pointsText;
	List items;
	/**
	 * PointsHandler dismisses this on codes 0 and 110, so it must already be shown when either
	 * code arrives.
	 */
	ProgressDialog progressDialog;
	private View rootView;
	boolean freeItemEnabled = true;
	Handler handler = new PointsHandler(this);

	// Shows the VIP notes page in a dialog.
	static void showVipTips(PointsFragment fragment) {
		// Inflates the HTML layout against the activity's dialog view and loads the vip_tips
		// string into its WebView as UTF-8 HTML.
		View tipsView = fragment.getActivity().getLayoutInflater().inflate(R.layout.html_layout,
				(ViewGroup) fragment.getActivity().findViewById(R.id.dialog));
		((WebView) tipsView.findViewById(R.id.webView1)).loadDataWithBaseURL(null,
				fragment.getResources().getString(R.string.vip_tips), "text/html", "utf-8", null);
		new AlertDialog.Builder(fragment.getActivity()).setTitle("注意事项").setView(tipsView).setCancelable(true)
				.setPositiveButton("我知道了", new VipTipsDismissListener()).create().show();
	}

	// Shows a message in a dialog.
	static void showMessage(PointsFragment fragment, String msg) {
		new AlertDialog.Builder(fragment.getActivity()).setTitle("提示").setCancelable(true).setMessage(msg)
				.setPositiveButton("确定", new PointsTipsDismissListener()).create().show();
	}
	
	public final void refreshPoints() {
		if (UserSession.isLoggedIn()) {
			// A logged-in VIP user gets no query, and the text keeps its current value.
			if (!UserSession.isVip()) {
				this.pointsText.setText("正在查询账户余额...");
				String id = UserSession.getInstance().getUserId();
				ServerApi.getInstance().queryPoints(id, new PointsQueryCallback(this));
			}
		} else {
			AppConnect.getInstance(this.getActivity()).getPoints(new PointsQueryNotifier(this));
		}

	}

	@Override
	public final void getUpdatePoints(String currencyName, int pointTotal) {
		// A zero total has nothing to show or transfer, so it only posts code 0 to close the
		// progress dialog.
		if (pointTotal == 0) {
			this.handler.sendEmptyMessage(0);
		} else if (!UserSession.isLoggedIn()) {
			// Both branches run their work on the UI thread. A logged-out user's total is only
			// shown, while a logged-in user's total is sent to the server.
			this.getActivity().runOnUiThread(new PointsUpdateRunnable(this, pointTotal));
		} else {
			String id = UserSession.getInstance().getUserId();
			this.getActivity().runOnUiThread(new PointsAddRunnable(this, id, pointTotal));
		}

	}

	@Override
	public final void getUpdatePointsFailed(String error) {
		this.handler.sendEmptyMessage(0);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.pay_grid, null);
		this.gridView = (GridView) this.rootView.findViewById(R.id.gridView1);
		Button problemButton = (Button) this.rootView.findViewById(R.id.button_problem);
		problemButton.setOnClickListener(new PointsProblemClickListener(this));
		this.pointsText = (TextView) this.rootView.findViewById(R.id.textView2);
		this.pointsText.setText("当前账户书币余额:");
		Button refreshButton = (Button) this.rootView.findViewById(R.id.button1);
		refreshButton.setOnClickListener(new PointsRefreshClickListener(this));
		Resources res = this.getResources();
		this.items = new ArrayList();

		int i;
		// The three arrays are parallel: index i of each gives one item's title, description and
		// price. The loop length comes from the titles, so the other two arrays must be at least
		// that long; three titles build three PriceItems.
		String[] itemInfos = res.getStringArray(R.array.cart_title_array);
		String[] itemDescs = res.getStringArray(R.array.cart_desc_array);
		int[] itemPrices = res.getIntArray(R.array.cart_money_array);
		int count = itemInfos.length;

		for (i = 0; i < count; ++i) {
			PriceItem item = new PriceItem();
			item.setName(itemInfos[i]);
			item.setDescription(itemDescs[i]);
			item.setPrice(itemPrices[i]);
			this.items.add(item);
		}
		this.freeItemEnabled = true;
		if (!this.freeItemEnabled) {
			this.items.remove(1);
		}

		this.cartAdapter = new PriceAdapter(this.getActivity(), this.items);
		this.gridView.setAdapter(this.cartAdapter);
		this.gridView.setOnItemClickListener(new PayItemClickListener(this));
		// The balance is queried as soon as the view is built, and again on each refresh click.
		this.refreshPoints();
		return this.rootView;
	}
}
