/*
 * Records the long-pressed position for the context menu handlers.
 */
package com.brarirel.bookshelves;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private BookshelfFragment fragment;

	ItemLongClickListener(final BookshelfFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view, int pos, long id) {

		this.fragment.selectedIndex = pos;
		// Returning false leaves the event unconsumed, so the context menu still opens.
		return false;
	}
}
