/*
 * Remembers the long-pressed row, so later context-menu actions know which book they target.
 */
package com.brarirel.padbook;

import android.view.View;
import android.widget.AdapterView;

final class BookItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	private BookListFragment fragment;

	BookItemLongClickListener(BookListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> av,
										 final View view,
										 final int position,
										 final long id) {
		fragment.selectedPosition = position;	
		// Returning false leaves the event unconsumed, so the list still goes on to show its
		// context menu.
		return false;
	}
}
