/*
 * Positive button of the single-book delete dialog. When the file is deleted, the row at the
 * fragment's selectedPosition is removed, the list refreshes, the activity broadcasts the removal
 * and a success toast names the book. Otherwise a failure toast names it.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;

import com.brarirel.pdf.reader.DocumentHelper;

import java.io.File;

final class DeleteBookClickListener implements
		DialogInterface.OnClickListener {
	private BookListFragment fragment;
	private final File file;
	private final String name;

	DeleteBookClickListener(BookListFragment fragment,
							final File file,
							final String name) {
		super();
		this.fragment = fragment;
		
		this.file = file;
		this.name = name;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {

		if (file.delete()) {
			// Relies on selectedPosition still pointing at the book that confirmDeleteBook showed,
			// since the list is indexed by position rather than by file.
			fragment.books.remove(fragment.selectedPosition);
	        
			fragment.adapter.notifyDataSetChanged();
			((PadHomeActivity) fragment.getActivity()).broadcastFileRemoved(file);
			
			String msgFmt = fragment.context
					.getString(R.string.book_delete_success);
			String message = String.format(msgFmt, name);
			DocumentHelper.showToastText(fragment.context, message);
		} else {
			String msgFmt = fragment.context
					.getString(R.string.book_delete_failed);
			String message = String.format(msgFmt, name);
			DocumentHelper.showToastText(fragment.context, message);
		}

		dialog.dismiss();

	}
}
