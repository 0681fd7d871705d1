/*
 * Shows book sets in a grid. loadBookSets turns on the activity's progress spinner and starts
 * LoadBookSetsThread, which fills the static bookSets list and messages the handler to build the
 * adapter. The list is shared with BookSetClickListener, which reads items by grid position.
 */
package com.brarirel.padbook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.IntentFilter;
import android.widget.GridView;

import java.util.List;

public final class BookSetListFragment extends Fragment 
{
	public final void loadBookSets(int categoryId)
	{
		getActivity().setProgressBarIndeterminateVisibility(true);
		new LoadBookSetsThread(this, categoryId).start();
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		//注册广播接收器
    	receiver = new BookLoadReceiver(this);
    	IntentFilter intentFilter = new IntentFilter();
    	intentFilter.addAction("LOADBOOKS");
		// Registered against the activity, so onDestroy must unregister it from the same activity.
		this.getActivity().registerReceiver(receiver, intentFilter);
		
		loadBookSets(-1);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) 
	{
		rootView =  inflater.inflate(R.layout.bookset_layout_pad, null);
		gridView = (GridView) rootView.findViewById(R.id.gridView1);
		gridView.setOnItemClickListener(new BookSetClickListener(this));
		return rootView;
	}
	
	@Override
	public final void onDestroy() 
	{
		if (receiver != null)
			this.getActivity().unregisterReceiver(receiver);			
		super.onDestroy();
	}

	BookSetAdapter adapter;
	
	GridView gridView;
	private View rootView;
	private BookLoadReceiver receiver;
	/**
	 * Static, so it is shared by every instance and written from the loading thread before the
	 * handler reads it.
	 */
	static List bookSets;
	BookSetHandler handler = new BookSetHandler(this);
}
