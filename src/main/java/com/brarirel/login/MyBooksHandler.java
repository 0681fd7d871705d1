/*
 * Applies book-load results to MyBooksFragment and clears its loading flag for every message. Code
 * 1 binds a new adapter over the static books list. Code 0 resets the refresh button after a
 * server reply. Code 3 resets it and shows a query-failed dialog. Code 4 shows a login-expired
 * dialog.
 */
package com.brarirel.login;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.brarirel.padbook.BookSetAdapter;
import com.user.account.session.UserSession;

final class MyBooksHandler extends Handler {
	private MyBooksFragment fragment;

	MyBooksHandler(MyBooksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.fragment.loading = false;
		if (msg.what == 1) {
			this.fragment.adapter = new BookSetAdapter(fragment.getActivity(), MyBooksFragment.books);
			this.fragment.bookGrid.setAdapter(this.fragment.adapter);
		} else if (msg.what == 4) {
			// An expired login ends the local session before the user is told.
			UserSession.logout();
			AlertDialog.Builder normalDialog = new AlertDialog.Builder(fragment.getActivity());
			normalDialog.setTitle("提示").setCancelable(true).setMessage("登录已失效:您需要重新登录!")
					.setPositiveButton("确定", new MyBooksMessageDismissListener());
			normalDialog.create().show();
		} else if (msg.what == 0) {
			this.fragment.refreshButton.setText("刷新");
		} else if (msg.what == 3) {
			this.fragment.refreshButton.setText("刷新");
			AlertDialog.Builder normalDialog = new AlertDialog.Builder(fragment.getActivity());
			normalDialog.setTitle("提示").setCancelable(true).setMessage("查询失败").setPositiveButton("确定", new MyBooksMessageDismissListener());
			normalDialog.create().show();
		}
	}
}
