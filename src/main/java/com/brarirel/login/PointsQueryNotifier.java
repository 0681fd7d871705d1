/*
 * Receives AppConnect's balance callbacks for a logged-out user and posts the text update to the
 * UI thread. It shows the total on success and a failure message otherwise.
 */
package com.brarirel.login;

import com.brarirel.iads.UpdatePointsNotifier;

final class PointsQueryNotifier implements UpdatePointsNotifier {
	PointsFragment fragment;

	PointsQueryNotifier(PointsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void getUpdatePoints(String currencyName, int pointTotal) {
		this.fragment.getActivity().runOnUiThread(new PointsQueryUpdateRunnable(this, pointTotal));
	}

	@Override
	public final void getUpdatePointsFailed(String error) {
		this.fragment.getActivity().runOnUiThread(new PointsQueryFailedRunnable(this));
	}
}
