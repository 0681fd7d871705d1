/*
 * On a click of the problem button, shows the problem help text from string resources in a
 * cancelable dialog whose OK button only dismisses it.
 */
package com.brarirel.login;

import android.app.AlertDialog;
import android.view.View;

import com.brarirel.padbook.R;

final class PointsProblemClickListener implements View.OnClickListener {
	private PointsFragment fragment;

	PointsProblemClickListener(PointsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder normalDialog = new AlertDialog.Builder(fragment.getActivity());
		normalDialog.setTitle("提示").setCancelable(true).setMessage(R.string.problem)
				.setPositiveButton("确定", new ProblemDismissListener());
		normalDialog.create().show();
	}
}
