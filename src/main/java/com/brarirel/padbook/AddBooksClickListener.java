/*
 * Handles the add button: it reads the checked files from the fragment's adapter, adds a shelf
 * record for each through BookRecords, and asks the hosting PadHomeActivity to broadcast each file
 * that was added. A toast reports either that nothing was selected or how many records were added.
 */
package com.brarirel.padbook;

import android.view.View;

import com.brarirel.pdf.reader.DocumentHelper;
import com.user.account.session.UserSession;

import java.io.File;
import java.util.List;

final class AddBooksClickListener implements View.OnClickListener {
	private BookListFragment fragment;

	AddBooksClickListener(BookListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		List selected = fragment.adapter.getSelectedFiles();

		synchronized (selected) {

			if (selected.size() == 0) {
				DocumentHelper.showToast(fragment.context,
						R.string.no_selected_files);
			} else {

				int successCount = 0;
				for (int i = 0; i < selected.size(); i++) {
					File file = (File) selected.get(i);
					boolean success = com.shelf.records.store.BookRecords
							.addRecord(file, fragment.context);
					if (success) {
						( (PadHomeActivity)fragment.getActivity()).broadcastFileUpdate(file);
						
						successCount++;
					}
				}

				String msgFmt = fragment.context
						.getString(R.string.add_book_success);
				// Only successful addRecord calls are counted; for example, 3 selected files with
				// 1 failure format 2 into the message.
				String message = String.format(msgFmt, successCount);
				DocumentHelper.showToastText(fragment.context, message);

			}

		}
	}
}
