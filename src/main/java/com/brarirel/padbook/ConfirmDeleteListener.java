/*
 * Positive button of the multi-delete dialog. It deletes each selected file, then removes checked
 * items whose files are gone, refreshes the list and asks the activity to broadcast a reload.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;

import java.io.File;
import java.util.List;

final class ConfirmDeleteListener implements
		DialogInterface.OnClickListener {
	private DeleteSelectedClickListener owner;
	private final List selected;

	ConfirmDeleteListener(DeleteSelectedClickListener owner, List selected) {
		super();
		this.owner = owner;
		this.selected = selected;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		for (int i = selected.size() - 1; i >= 0; i--) {
			File file = (File) selected.get(i);
			// The delete result is not checked here; removeMissingSelected afterwards keeps any
			// item whose file still exists.
			file.delete();
		}
		owner.fragment.adapter.removeMissingSelected();
		owner.fragment.adapter.notifyDataSetChanged();
		((PadHomeActivity)owner.fragment.getActivity()).broadcastReloadFiles();
		
		dialog.dismiss();

	}
}
