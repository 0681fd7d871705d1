/*
 * Offers-wall listener that, when the offers close, shows a cancelable progress dialog on the
 * points fragment. It then asks AppConnect for the current points, passing the fragment as the
 * receiver.
 */
package com.brarirel.login;

import android.app.ProgressDialog;

import com.brarirel.iads.AppConnect;
import com.brarirel.iads.AppListener;

final class OffersCloseListener extends AppListener {
	private PayItemClickListener owner;

	OffersCloseListener(PayItemClickListener listener) {
		super();
		this.owner = listener;
	}

	@Override
	public void onOffersClose() {
		owner.pointsFragment.progressDialog = ProgressDialog.show(
				owner.pointsFragment.getActivity(), "正在检查账户", "请稍候", true, true);
		AppConnect.getInstance(owner.pointsFragment.getActivity()).getPoints(owner.pointsFragment);
	}
}
