/*
 * Opens the tapped book. It records the tapped position on the fragment, looks up that
 * DocumentItem in the fragment's books list and passes its file to DocumentHelper.openPdf.
 */
package com.brarirel.padbook;

import android.view.View;
import android.widget.AdapterView;

import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.pdf.reader.DocumentItem;

import java.io.File;

//图书列表项点击监听器

final class BookItemClickListener implements
		AdapterView.OnItemClickListener {
	private BookListFragment fragment;

	BookItemClickListener(BookListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
			
		
		// Stored before use because other handlers, such as the delete confirmation, read
		// selectedPosition to find the current row.
		fragment.selectedPosition = position;
		DocumentItem book = (DocumentItem) fragment.books.get(fragment.selectedPosition);
		File file = book.getFile();
		
		DocumentHelper.openPdf(file, fragment.context);
	}
}
