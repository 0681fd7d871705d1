/*
 * Opens the detail screen for the tapped grid item, looking the set up by position in the
 * fragment's shared static bookSets list.
 */
package com.brarirel.padbook;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirel.storage.BookSet;

final class BookSetClickListener implements AdapterView.OnItemClickListener
{

	public final void onItemClick(AdapterView<?> parent, View view, int index, long id)
	{
		//获取用户选择的行
		BookSet set = (BookSet)BookSetListFragment.bookSets.get(index);
		Intent intent = new Intent(fragment.getActivity(), BooksDetailActivity.class); 
		intent.putExtra("BOOKSETID", set.getBookSetId());
		intent.putExtra("BOOKSETNAME", set.getBookSetName());
		// Download is allowed up front only for sets whose category id is -1; BooksDetailActivity
		// still turns it on for VIP users.
		intent.putExtra("ALLOWDOWNLOAD", set.getCategoryId() == -1);
		fragment.getActivity().startActivity(intent);
	}
	
	private BookSetListFragment fragment;
	
	BookSetClickListener(BookSetListFragment fragment)
	{
		this.fragment = fragment;
	}
}
