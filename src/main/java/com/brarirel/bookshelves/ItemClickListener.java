/*
 * Opens the tapped book with DocumentHelper.openPdf when external storage is mounted, otherwise
 * shows a toast.
 */
package com.brarirel.bookshelves;

import android.view.View;
import android.widget.AdapterView;

import com.brarirel.padbook.R;
import com.brarirel.pdf.reader.DocumentHelper;

import java.io.File;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	private BookshelfFragment fragment;

	ItemClickListener(final BookshelfFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {

		if(!DocumentHelper.isExternalStorageMounted()) {
			DocumentHelper.showToast(this.fragment.context, R.string.sdcard_invalid);
		} else {
			// Recording the position lets later menu actions and DeleteBookListener act on this
			// same book.
			this.fragment.selectedIndex = position;    		    		
			DocumentHelper.openPdf((File) this.fragment.books.get(
				this.fragment.selectedIndex), this.fragment.context);					
		}
	}
}
