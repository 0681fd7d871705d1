/*
 * Opens the tapped search result through the activity. The position indexes the static
 * SearchActivity.results list, so that list must match the one the view shows.
 */
package com.brarirel.padbook;

import android.view.View;
import android.widget.AdapterView;

import com.brarirel.storage.BookSet;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {

	private SearchActivity activity;
	
	SearchResultClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BookSet bookSet = (BookSet) SearchActivity.results.get(position);		
		activity.openBookSet(bookSet);
	}
}
