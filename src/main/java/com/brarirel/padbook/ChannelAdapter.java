/*
 * Binds Category rows for the left navigation list, recycling rows through a ChannelViewHolder.
 * Besides the category name it tracks one selected position, set from outside via
 * setSelectedPosition, and paints that row grey while all others stay transparent.
 */
package com.brarirel.padbook;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirel.storage.Category;

import java.util.List;

/**
 * 书籍分类列表的adapter
 */
public final class ChannelAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;
	private List items;
	private ChannelViewHolder holder;
	/**
	 * -1 matches no row, so nothing is highlighted until a position is set.
	 */
	private int selectedPosition = -1;

    public ChannelAdapter(Context c,List items) {
        this.items = items;
        this.context = c;
    }
    
    /**
     * Only stores the index; callers must notify the adapter to redraw.
     */
    public final void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items != null ? items.get(position) : Integer.valueOf(0);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
        	convertView = inflater.inflate(R.layout.navitation_channel_item, null);
        	holder = new ChannelViewHolder();
        	holder.textView = (TextView)convertView.findViewById(R.id.rb_button);
        	convertView.setTag(holder);
        }else{
        	holder = (ChannelViewHolder)convertView.getTag();
        }
        
        Category category = (Category)items.get(position);
        if(category != null) {
        	holder.textView.setText(category.getCategoryName());
        	// The category with id -2 is drawn in red and every other one in black, set on each
        	// bind since rows are reused.
        	if (category.getCategoryId() == -2) {
        	    holder.textView.setTextColor(Color.RED);
        	} else {
                holder.textView.setTextColor(Color.BLACK);
        	}
        }
        
        // The background is reset on every bind so a recycled view cannot keep the grey of a
        // previously selected row.
        if (selectedPosition != position) {
        	convertView.setBackgroundColor(Color.TRANSPARENT);
        }else{
        	convertView.setBackgroundColor(Color.GRAY);
        }
        
        return convertView;
    }
}
