/*
 * On click, buys the activity's current bookSetId using the choice index fixed at construction,
 * then closes the dialog.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {

	private BooksDetailActivity activity;
	private final int index;
	
	ChoiceClickListener(BooksDetailActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.purchaseBookSet(activity.bookSetId, this.index);
		dialog.dismiss();
	}
	
}
