/*
 * Clears all checked rows and refreshes the list, then toasts either the number cleared or a
 * notice that nothing was checked.
 */
package com.brarirel.padbook;

import android.view.View;

import com.brarirel.pdf.reader.DocumentHelper;

final class DeselectClickListener implements View.OnClickListener {
	private BookListFragment fragment;

	DeselectClickListener(BookListFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		int count = fragment.adapter.deselectAll();
		fragment.adapter.notifyDataSetChanged();
			// The count comes from deselectAll; for example, 3 previously checked rows give a
			// message formatted with 3.
			if (count > 0) {
				String msgFmt = fragment.context
						.getString(R.string.cancel_details);
				String message = String.format(msgFmt, count);
				DocumentHelper.showToastText(fragment.context, message);

			} else {
				DocumentHelper.showToast(fragment.context,
						R.string.no_selected_selected_items);
			}


	}
}
