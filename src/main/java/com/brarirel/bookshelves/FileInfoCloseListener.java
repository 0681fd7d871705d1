/*
 * Click listener that closes the given file-info dialog.
 */
package com.brarirel.bookshelves;

import android.view.View;

/**
 * Wired to the dialog's close button.
 */
final class FileInfoCloseListener implements View.OnClickListener {

	private FileInfoDialog dialog;

	FileInfoCloseListener(FileInfoDialog infoDialog) {
		this.dialog = infoDialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
