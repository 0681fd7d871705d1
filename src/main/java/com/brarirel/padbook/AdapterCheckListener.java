/*
 * Writes a list row's checkbox state back into the DocumentItem at a fixed adapter position, so
 * the checked flag lives in the data list rather than in the row view.
 */
package com.brarirel.padbook;

import android.widget.CompoundButton;

import com.brarirel.pdf.reader.DocumentItem;

final class AdapterCheckListener implements CompoundButton.OnCheckedChangeListener{
	private  final int position;
	private BookListAdapter adapter;
	AdapterCheckListener(BookListAdapter adapter,
			final int position) {
		super();
		this.position = position;
		this.adapter = adapter;
		
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
									   boolean isChecked) {
		((DocumentItem)adapter.items.get(position)).setChecked(isChecked);		
	}
}
