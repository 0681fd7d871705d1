/*
 * Reads the book sets of one category off the main thread and stores them in the fragment's static
 * list. It then sends message 1 so the handler builds the grid adapter.
 */
package com.brarirel.padbook;

import com.brarirel.storage.BookDatabase;

final class LoadBookSetsThread extends Thread
{

	public final void run()
	{
		BookDatabase db = BookDatabase.getInstance();
		BookSetListFragment.bookSets = db.listBookSetsByCategory(categoryId);
		fragment.handler.sendEmptyMessage(1);
	}
	
	private BookSetListFragment fragment;
	private final int categoryId;
	
	LoadBookSetsThread(BookSetListFragment fragment, int categoryId)
	{
		this.fragment = fragment;
		this.categoryId = categoryId;
	}
}
