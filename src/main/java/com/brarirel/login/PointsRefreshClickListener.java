/*
 * Refresh button listener that reruns the fragment's balance query.
 */
package com.brarirel.login;

import android.view.View;

final class PointsRefreshClickListener implements View.OnClickListener {
	private PointsFragment fragment;

	PointsRefreshClickListener(PointsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		this.fragment.refreshPoints();
	}
}
