/*
 * Confirm-button handler for openOrDownloadBook's re-download dialog: it deletes the local book
 * file and, only if that succeeds, broadcasts a download request built from the book's file name;
 * otherwise it shows a failure toast.
 */
package com.brarirel.pdf.reader;

import android.content.Context;
import android.content.DialogInterface;

import com.brarirel.padbook.BookInfo;
import com.brarirel.padbook.R;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final File file;
	private final String fileName;
	private final BookInfo book;
	private final Context context;

	DeleteConfirmListener(File file, String fileName, BookInfo book, Context context) {
		this.file = file;
		this.fileName = fileName;
		this.book = book;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.file.delete()) {
			String url = AppConstants.BASE_URL + DocumentHelper.encodeUrlParam(book.getFileName());
			DocumentHelper.requestBookDownload(url, context);
		} else {
			DocumentHelper.showToast(context, R.string.delete_file_failed);
		}
		// Reached after either branch, so a failed delete also closes the dialog.
		dialog.dismiss();
	}
}
