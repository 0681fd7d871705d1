/*
 * Refresh listener that reloads the books only while no server query is marked as loading.
 */
package com.brarirel.login;

import android.view.View;

final class MyBooksRefreshListener implements View.OnClickListener {
	private MyBooksFragment fragment;

	MyBooksRefreshListener(MyBooksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (!this.fragment.loading) {
			this.fragment.loadBooks();
		}
	}
}
