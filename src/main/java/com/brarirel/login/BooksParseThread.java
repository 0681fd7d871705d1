/*
 * Loads the book sets for an id list off the main thread, stores them in the fragment's static
 * books list, then posts code 1 so the handler binds the grid.
 */
package com.brarirel.login;

import com.brarirel.storage.BookDatabase;

final class BooksParseThread extends Thread {
	private MyBooksFragment fragment;
	private final String idList;

	BooksParseThread(MyBooksFragment fragment, String idList) {
		this.fragment = fragment;
		this.idList = idList;
	}

	@Override
	public final void run() {
		MyBooksFragment.books = BookDatabase.getInstance().listBookSetsByIds(this.idList);
		this.fragment.handler.sendEmptyMessage(1);
	}
}
