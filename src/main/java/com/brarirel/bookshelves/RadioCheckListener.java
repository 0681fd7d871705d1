/*
 * Switches the grid between the shelf and the recent list when a radio button is checked.
 */
package com.brarirel.bookshelves;

import android.widget.RadioGroup;

import com.brarirel.padbook.R;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

	private BookshelfFragment fragment;
	
	RadioCheckListener(final BookshelfFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
		
		if(checkedId == R.id.radio0) {
			this.fragment.showingRecent = false;
			// Passes true so the shelf keeps its current sort direction instead of flipping it.
			this.fragment.loadBooks(true);
		}
		
		else if(checkedId == R.id.radio1) {
			this.fragment.showingRecent = true;
			this.fragment.loadRecentBooks();
		}
	}
	
}
