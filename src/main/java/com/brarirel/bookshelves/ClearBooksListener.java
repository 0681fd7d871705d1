/*
 * On confirmation wipes every stored shelf record, empties the fragment's in-memory list and
 * redraws the grid before closing the dialog.
 */
package com.brarirel.bookshelves;

import android.content.DialogInterface;

import com.shelf.records.store.BookRecords;

final class ClearBooksListener implements DialogInterface.OnClickListener {

	private MenuItemListener listener;

	ClearBooksListener(final MenuItemListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		BookRecords.clearRecords();
		
		if(this.listener.menuListener.fragment.books != null) {
			this.listener.menuListener.fragment.books.clear();
		}
		
		// Reaches the fragment through the menu and context-menu listeners that created this one.
		this.listener.menuListener.fragment.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
