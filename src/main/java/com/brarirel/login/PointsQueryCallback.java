/*
 * Writes the server's balance reply into the fragment's points text; LOGIN_EXPIRED also posts code
 * 3 to log out.
 */
package com.brarirel.login;

import com.brarirel.padbook.ApiCallback;

final class PointsQueryCallback implements ApiCallback {
	private PointsFragment fragment;

	PointsQueryCallback(PointsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailure() {
		this.fragment.pointsText.setText("账户书币余额:查询失败!");
	}

	@Override
	public final void onSuccess(String result) {
		if (result.equals("QUERY_POINTS_FAILED")) {
			this.fragment.pointsText.setText("账户书币余额:查询失败!");
		} else if (result.equals("LOGIN_EXPIRED")) {
			this.fragment.handler.sendEmptyMessage(3);
			this.fragment.pointsText.setText("账户书币余额:查询失败!");
		} else {
			// Any reply other than the two markers is shown as the balance: "120" becomes the
			// balance label followed by 120.
			this.fragment.pointsText.setText("账户书币余额:" + result);
		}

	}
}
