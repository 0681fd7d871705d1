/*
 * Handles the delete-selected button. With no checked files it shows a toast; otherwise it opens a
 * confirmation dialog whose positive button receives the list of selected files.
 */
package com.brarirel.padbook;

import android.app.AlertDialog;
import android.view.View;

import com.brarirel.pdf.reader.DocumentHelper;

import java.util.List;

final class DeleteSelectedClickListener implements View.OnClickListener {

	BookListFragment fragment;

	DeleteSelectedClickListener(BookListFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The list is a snapshot built here, so rows checked after the dialog opens are not
		// deleted by it.
		List selected = fragment.adapter.getSelectedFiles();
		synchronized (selected) {
			if (selected.size() == 0) {
				DocumentHelper.showToast(fragment.context, R.string.no_selected_files);
			} else {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						fragment.context);
				alertDialogBuilder.setTitle(R.string.common_dlg_title)
						.setCancelable(true)
						.setMessage(R.string.multi_delete_confirm)
						.setNegativeButton("取消", new CancelListener())
						.setPositiveButton("确定",
								new ConfirmDeleteListener(this, selected));
				alertDialogBuilder.create().show();
			}
		}
	}


	
}
