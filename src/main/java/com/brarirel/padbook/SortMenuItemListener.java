/*
 * Maps the popup's name item to sort key 0 and its date item to key 1 on the fragment; other items
 * are ignored.
 */
package com.brarirel.padbook;

import android.view.MenuItem;
import android.widget.PopupMenu;

final class SortMenuItemListener implements
		PopupMenu.OnMenuItemClickListener {

	private SortClickListener owner;

	SortMenuItemListener(SortClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if(item.getItemId() == R.id.menu_sort_name){
			owner.fragment.sortBooks(0);
			
		}else if(item.getItemId() == R.id.menu_sort_date){
			owner.fragment.sortBooks(1);
		}
		// Returns false, reporting the click to the popup as unhandled.
		return false;
	}
}
