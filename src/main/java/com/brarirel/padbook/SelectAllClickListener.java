/*
 * Toggles between checking every book and clearing all checks. Each click flips the fragment's
 * allSelected flag and swaps the button label to match. On an empty list it returns at once, so
 * the flag stays unchanged.
 */
package com.brarirel.padbook;

import android.view.View;
import android.widget.Button;

import com.brarirel.pdf.reader.DocumentItem;

final class SelectAllClickListener implements View.OnClickListener {
	private BookListFragment fragment;
	private final Button selectButton;

	SelectAllClickListener(BookListFragment fragment,
			final Button selectButton) {
		super();
		this.fragment = fragment;
		this.selectButton = selectButton;
	}

	@Override
	public final void onClick(View v) {
		
		if(fragment.books.size() == 0)
			return;
		// The flag is flipped before branching, so the first click on a new fragment, where it is
		// false, selects all.
		fragment.allSelected = !fragment.allSelected;
		
		if (fragment.allSelected) {
			synchronized (fragment.books) {
 
				for (int i = 0; i < fragment.books.size(); i++) 
					if (!((DocumentItem)fragment.books.get(i)).isChecked()) {
						((DocumentItem)fragment.books.get(i)).setChecked(true);
					}
				fragment.adapter.notifyDataSetChanged();
				
				if (fragment.books.size() > 0) {
					selectButton.setText(fragment.context
							.getString(R.string.cancel_selected));

				}
			}

		} else {
			// The adapter wraps the same list as fragment.books, so its deselectAll clears these
			// same items.
			fragment.adapter.deselectAll();
			fragment.adapter.notifyDataSetChanged();
			
			selectButton.setText(fragment.context
					.getString(R.string.common_button_select_all));
		}
	}
}
