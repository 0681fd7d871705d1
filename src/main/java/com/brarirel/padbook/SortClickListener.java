/*
 * Shows a popup of sort choices anchored to the pressed sort button. Choices are handled by a
 * SortMenuItemListener, which reaches the fragment through this listener's fragment field.
 */
package com.brarirel.padbook;

import android.view.View;
import android.widget.PopupMenu;

final class SortClickListener implements View.OnClickListener {
	BookListFragment fragment;

	SortClickListener(BookListFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {


	
		PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
		
		popup.getMenuInflater().inflate(R.menu.sort_menu, popup.getMenu());  
		popup.setOnMenuItemClickListener(new SortMenuItemListener(this));  
		
		popup.show();  

	}
}
