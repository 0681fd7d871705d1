/*
 * Handles a category click: highlights the row, broadcasts its id so BookLoadReceiver reloads the
 * book sets, then switches the host activity, which must be a PadHomeActivity, to the book sets
 * tab.
 */
package com.brarirel.padbook;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirel.storage.Category;

/**
 * 侦听目录被选中,并通知右侧书籍列表更新
 */
final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	private ChannelFragment fragment;
	
	ChannelItemClickListener(ChannelFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView parentView, View itemView, int position, long id) {
		//get the ID
		fragment.adapter.setSelectedPosition(position);
		fragment.adapter.notifyDataSetInvalidated();
		// books and the adapter hold the same list, so position indexes the clicked category.
		Category c = (Category)fragment.books.get(position);
		Intent intent = new Intent("LOADBOOKS");
		intent.putExtra("MESSAGEPAYLOAD", c.getCategoryId());
		fragment.getActivity().sendBroadcast(intent);
		((PadHomeActivity)fragment.getActivity()).showBookSetsTab();
	}
}
