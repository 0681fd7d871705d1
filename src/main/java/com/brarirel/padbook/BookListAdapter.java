/*
 * Adapter over a shared list of DocumentItems that the fragment also holds and sorts. Check state
 * is kept on each item, not in the views, so selection survives redraws. Bulk helpers take the
 * list's lock while they scan or edit it. Rows are inflated from pdf_list_item_pad, kept in
 * viewCache and filled with the file's name and formatted size.
 */
package com.brarirel.padbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.pdf.reader.DocumentItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BookListAdapter extends BaseAdapter implements View.OnClickListener{
	
	private Context context = null;
	private ViewHolder holder;
	private HashMap viewCache = new HashMap();
	private LayoutInflater inflater = null;
	
	/**
	 * Package-visible so AdapterCheckListener can reach the item behind a row.
	 */
	List items;
	
	public BookListAdapter(Context context, List items) {
		super();
		this.items = items;
		this.context = context;
	}
	
	/**
	 * Clears every checked flag and returns how many were set; for example, 2 checked out of 5
	 * returns 2. Callers must call notifyDataSetChanged themselves to redraw.
	 */
	public final int deselectAll(){
		int res = 0;
		synchronized (items) {
			for(int i = 0; i < items.size(); i++)
				if(((DocumentItem)items.get(i)).isChecked()){
					res++;
					((DocumentItem)items.get(i)).setChecked(false);
				}
			
		}
		return res;
	}

	/**
	 * Builds a new list of the checked items' files in list order while holding the items lock.
	 */
	public final List<File> getSelectedFiles(){
		synchronized (items) {
			List<File> list = new ArrayList<File>();
			for(int i = 0; i < items.size(); i++)
				if(((DocumentItem)items.get(i)).isChecked()){
					list.add(((DocumentItem)items.get(i)).getFile());
				}
			return list;
		}
		
	}
	
	/**
	 * Drops only items that are both checked and whose file no longer exists, along with their
	 * cached row view.
	 */
	public final void removeMissingSelected(){
		synchronized (items) {
			// Walks backward so that removing index i does not shift the indices still to be
			// visited.
			for(int i = items.size() - 1; i >= 0; i--)
				if(((DocumentItem)items.get(i)).isChecked() && !((DocumentItem)items.get(i)).getFile().exists()){
					viewCache.remove(((DocumentItem) items.get(i)).getUuid());
					items.remove(i);
				}
		}
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int position) {
		return items != null ? items.get(position) : 0;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * When viewCache has no entry for the position key, a row is inflated, its checkbox is wired
	 * to an AdapterCheckListener for this position, and the row is stored under the item's UUID.
	 * Otherwise the stored row and its ViewHolder tag are reused.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (viewCache.get(position) == null) {
			holder = new ViewHolder();
			inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.pdf_list_item_pad, null);
			
			holder.sizeView = (TextView) convertView.findViewById(R.id.textView2);
		    holder.nameView = (TextView) convertView.findViewById(R.id.textView1);
		    holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
		    holder.checkBox.setOnCheckedChangeListener(new AdapterCheckListener(this,
					position));
		    
		    viewCache.put(((DocumentItem)items.get(position)).getUuid(), convertView);
		    convertView.setTag(holder);
		}else{
			convertView = (View) viewCache.get(((DocumentItem)items.get(position)).getUuid());
			holder = (ViewHolder) convertView.getTag();
		}
		
		DocumentItem source  = (DocumentItem)items.get(position);
		if (source != null) {
			 
		    File file = source.getFile();
		    
		    holder.nameView.setText(file.getName());
		    holder.sizeView.setText(DocumentHelper.formatFileSize(file.length()));
		   
		    // Setting the checkbox fires the row's listener, which writes the same value back to
		    // the item.
		    holder.checkBox.setChecked(source.isChecked());
		}
		
		return convertView;
		
	}

	@Override
	public final void onClick(View v) {
	}

}
