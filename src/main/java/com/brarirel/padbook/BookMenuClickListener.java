package com.brarirel.padbook;

import android.view.MenuItem;

import com.brarirel.bookshelves.FileInfoDialog;
import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.pdf.reader.DocumentItem;
import com.user.account.session.UserSession;

import java.io.File;

/**
 * Handles the book grid's context menu. Item ids 0 to 3 map to open, record, file info and
 * delete. Unknown ids fall through with no effect.
 */
final class BookMenuClickListener implements MenuItem.OnMenuItemClickListener {

	private BookListFragment fragment;
	
	BookMenuClickListener(BookListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch(item.getItemId()) {
		// Cases 0 to 2 read the book at fragment.selectedPosition, so it must be a valid index
		// into fragment.books.
		case 0: {
			File pdfFile = ((DocumentItem) fragment.books.get(fragment.selectedPosition)).getFile();
			
			DocumentHelper.openPdf(pdfFile, fragment.context);
			return false;
		}
		case 1: {
			File pdfFile = ((DocumentItem) fragment.books.get(fragment.selectedPosition)).getFile();
			// The broadcast and the toast happen only when addRecord reports success.
			if (com.shelf.records.store.BookRecords.addRecord(pdfFile, fragment.context)) {
				((PadHomeActivity)fragment.getActivity()).broadcastFileUpdate(pdfFile);
				DocumentHelper.showToast(fragment.context, R.string.action_success);
			}
			return false;
		}
		case 2: {
			File pdfFile = ((DocumentItem) fragment.books.get(fragment.selectedPosition)).getFile();
			FileInfoDialog dialog = new FileInfoDialog(fragment.context, pdfFile);
			
			dialog.show();
			return false;
		}
		case 3: {
			BookListFragment.confirmDeleteBook(fragment);
			return false;
		}
		}
		return false;
	}
}
