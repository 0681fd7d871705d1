package com.brarirel.padbook;

import android.os.Handler;
import android.os.Message;

final class BookSetHandler extends Handler
{
	public final void handleMessage(Message msg)
	{
		// A fragment detached before its load finished has no activity to show the list in.
		if (msg.what == 1 && fragment.getActivity() != null)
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
