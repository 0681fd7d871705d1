/*
 * Turns the server's book query reply into handler codes and, when ids come back, starts a parse.
 */
package com.brarirel.login;

import com.brarirel.padbook.ApiCallback;

final class MyBooksQueryCallback implements ApiCallback {
	private MyBooksFragment fragment;

	MyBooksQueryCallback(MyBooksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailure() {
		this.fragment.handler.sendEmptyMessage(3);
	}

	@Override
	public final void onSuccess(String result) {
		// Code 0 is posted for every reply, so the button resets before any later code 4 or parse
		// result.
		this.fragment.handler.sendEmptyMessage(0);
		if (result != null) {
			if (result.equals("LOGIN_EXPIRED")) {
				this.fragment.handler.sendEmptyMessage(4);
			} else if (!result.equals("QUERY_BOOKS_FAILED") && !result.equals("NO_BOOKS") && result.length() > 0) {
				// Drops the first character and one trailing comma, so ",12,34," becomes "12,34".
				String ids = result.substring(1, result.length());
				if (ids.endsWith(",")) {
					ids = ids.substring(0, ids.length() - 1);
				}

				this.fragment.parseBooks(ids);
			}
		}

	}
}
