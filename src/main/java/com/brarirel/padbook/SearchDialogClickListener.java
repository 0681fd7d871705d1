/*
 * Starts SearchActivity with the dialog's input text as the "KEY_WORD" extra, then closes the
 * dialog. An empty field still starts a search, with an empty keyword.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

final class SearchDialogClickListener implements DialogInterface.OnClickListener {

	private SlidingMenuActivity activity;
	private final EditText input;
	
	SearchDialogClickListener(SlidingMenuActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is read at click time, not when the listener is built.
		String keyword = input.getText().toString();
		
		Intent searchIntent = new Intent(activity, SearchActivity.class);
		searchIntent.putExtra("KEY_WORD", keyword);
		activity.startActivity(searchIntent);
		
		dialog.dismiss();
	}
}
