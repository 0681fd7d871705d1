/*
 * Removes the selected book from the stored shelf records after confirmation, leaving the file
 * itself in place, and drops it from the grid.
 */
package com.brarirel.bookshelves;

import android.content.DialogInterface;

import com.brarirel.padbook.R;
import com.brarirel.pdf.reader.DocumentHelper;
import com.shelf.records.store.BookRecords;

import java.io.File;

final class RemoveBookListener implements DialogInterface.OnClickListener {

	private MenuItemListener listener;

	RemoveBookListener(final MenuItemListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if(!DocumentHelper.isExternalStorageMounted()) {
			DocumentHelper.showToast(this.listener.menuListener.fragment.context, R.string.sdcard_invalid);
		} else {							
			// The book is picked by selectedIndex, set by the last click or long-press on the
			// grid.
			File file = (File) this.listener.menuListener.fragment.books.get(this.listener.menuListener.fragment.selectedIndex);
			boolean removed = BookRecords.removeRecord(file, this.listener.menuListener.fragment.context);
			
			// The list and grid change only if BookRecords reports that the record was removed.
			if(removed && this.listener.menuListener.fragment.books != null) {
				this.listener.menuListener.fragment.books.remove(this.listener.menuListener.fragment.selectedIndex);										
				this.listener.menuListener.fragment.adapter.notifyDataSetChanged();
			}	
		}
		
		dialog.dismiss();
	}
}
