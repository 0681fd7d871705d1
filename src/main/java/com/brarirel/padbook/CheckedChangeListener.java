/*
 * Copies each toggle in a multi-choice dialog into the shared checked array, so whoever holds that
 * array reads the current selections.
 */
package com.brarirel.padbook;

import android.content.DialogInterface;

final class CheckedChangeListener implements DialogInterface.OnMultiChoiceClickListener {

	private final boolean[] checked;
	
	CheckedChangeListener(boolean[] checked) {
		this.checked = checked;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// which indexes the array directly, so the array needs one slot per dialog item.
		checked[which] = isChecked;
	}

}
