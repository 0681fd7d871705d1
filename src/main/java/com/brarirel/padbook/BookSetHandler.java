package com.brarirel.padbook;

import android.os.Handler;
import android.os.Message;

final class BookSetHandler extends Handler
{
	public final void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			fragment.getActivity().setProgressBarIndeterminateVisibility(false);
			fragment.adapter = new BookSetAdapter(fragment.getActivity(), BookSetListFragment.bookSets);
			fragment.gridView.setAdapter(fragment.adapter);
		}
	}
	
	private BookSetListFragment fragment;
	
	BookSetHandler(BookSetListFragment fragment)
	{
		this.fragment = fragment;
	}	
}
