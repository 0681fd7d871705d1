/*
 * Builds the category navigation list: it loads categories from BookDatabase, binds them through
 * ChannelAdapter, wires ChannelItemClickListener, and marks the first row selected.
 */
package com.brarirel.padbook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarirel.storage.BookDatabase;

import java.util.List;

/**
 * 左侧导航条目，显示书籍分类
 */
public final class ChannelFragment extends Fragment {
	/**
	 * adapter and books are package-visible so ChannelItemClickListener can update the selection
	 * and read the clicked category.
	 */
	ChannelAdapter adapter;
	private ListView listView;
	List books;
	
	public ChannelFragment(){
		super();
	}
	
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.navitation_channel_layout, null);
    	listView = (ListView)view.findViewById(R.id.listView1);
    	books = BookDatabase.getInstance().listCategories();
    	adapter = new ChannelAdapter(getActivity(),books);
    	//设置Adapter
    	listView.setAdapter(adapter);
    	//侦听一下每个item的点击事件，高亮选中的条目
    	listView.setOnItemClickListener(new ChannelItemClickListener(this));
    	//默认选中第一个条目
    	adapter.setSelectedPosition(0);
    	// Forces the list to redraw so the first-row highlight appears.
    	adapter.notifyDataSetInvalidated();
    	return view;
    }
}
