/*
 * Handles the server's reply to adding points to the logged-in account. On UPDATE_POINTS_SUCCESS
 * it toasts the amount, refreshes the balance and spends the same amount through AppConnect, and
 * PointsSpendNotifier then closes the progress dialog. ADD_POINTS_FAILED and request failure post
 * 0, and LOGIN_EXPIRED posts 3 to log out.
 */
package com.brarirel.login;

import android.widget.Toast;

import com.brarirel.iads.AppConnect;
import com.brarirel.padbook.ApiCallback;

final class PointsAddCallback implements ApiCallback {
	private final int points;
	final PointsAddRunnable addRunnable;

	PointsAddCallback(PointsAddRunnable addRunnable, int points) {
		this.addRunnable = addRunnable;
		this.points = points;
	}

	@Override
	public final void onFailure() {
		this.addRunnable.fragment.handler.sendEmptyMessage(0);
	}

	@Override
	public final void onSuccess(String result) {
		if (result.equals("UPDATE_POINTS_SUCCESS")) {
			Toast.makeText(this.addRunnable.fragment.getActivity(), "成功获取了" + this.points + "个书币",
					Toast.LENGTH_SHORT).show();
			this.addRunnable.fragment.refreshPoints();
			AppConnect.getInstance(this.addRunnable.fragment.getActivity()).spendPoints(this.points,
					new PointsSpendNotifier(this));
		} else if (result.equals("ADD_POINTS_FAILED")) {
			this.addRunnable.fragment.handler.sendEmptyMessage(0);
		} else if (result.equals("LOGIN_EXPIRED")) {
			this.addRunnable.fragment.handler.sendEmptyMessage(3);
		}

	}
}
