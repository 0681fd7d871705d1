/*
 * Opens the detail screen for the tapped book set and passes its id and name with downloads
 * allowed. The position indexes the static books list, so it depends on the grid's adapter having
 * been built from that same list.
 */
package com.brarirel.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirel.padbook.BooksDetailActivity;
import com.brarirel.storage.BookSet;

final class MyBooksItemClickListener implements AdapterView.OnItemClickListener {
	private MyBooksFragment fragment;

	MyBooksItemClickListener(MyBooksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BookSet bookInfo = (BookSet) MyBooksFragment.books.get(position);
		Intent detailIntent = new Intent(fragment.getActivity(), BooksDetailActivity.class);
		detailIntent.putExtra("BOOKSETID", bookInfo.getBookSetId());
		detailIntent.putExtra("BOOKSETNAME", bookInfo.getBookSetName());
		detailIntent.putExtra("ALLOWDOWNLOAD", true);
		this.fragment.getActivity().startActivity(detailIntent);
	}
}
