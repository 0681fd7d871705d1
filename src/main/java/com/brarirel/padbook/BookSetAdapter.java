/*
 * Binds BookSet rows for the book set list: each row shows the set name, a formatted book count
 * and a cover thumbnail taken from the set's first book. Rows are recycled through a
 * BookSetViewHolder kept in the view tag. Name and count are recoloured depending on login state:
 * for logged-in non-VIP users by the session's book set id list, and for logged-out users by the
 * login database lookup.
 */
package com.brarirel.padbook;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirel.storage.BookDatabase;
import com.brarirel.storage.BookSet;
import com.brarirel.pdf.reader.DocumentHelper;
import com.user.account.session.UserSession;

import java.util.List;

/**
 * 书籍列表的adapter
 */
public final class BookSetAdapter extends BaseAdapter {
    private BookSetViewHolder holder;
    private Context context = null;
    private LayoutInflater inflater = null;
    private List items;

    public BookSetAdapter(Context c,List items) {
        this.items = items;
        this.context = c;
    }

    @Override
    public final int getCount() {
        // A null list is treated as empty, so the list view shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // With no list this returns an Integer 0 rather than a BookSet.
        return items != null ? items.get(position) : Integer.valueOf(0);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	BookSet book = (BookSet)items.get(position);
        // Child views are inflated and cached only for a fresh row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
        	convertView = inflater.inflate(R.layout.bookset_item_pad, null);
        	holder = new BookSetViewHolder();
        	holder.countView = 
        			(TextView)convertView.findViewById(R.id.text_book_count);
        	holder.nameView = 
        			(TextView)convertView.findViewById(R.id.text_category_name);
        	holder.coverView = 
        			(ImageView)convertView.findViewById(R.id.imageView1);
        	convertView.setTag(holder);
        }else{
        	holder = (BookSetViewHolder)convertView.getTag();
        }
        if(book != null){
        	//设置大标题
        	holder.nameView.setText(book.getBookSetName());
        	// A leading space is prepended to the count string formatted from resources.
        	String book_count = " " +
        			String.format(context.getString(R.string.book_count_text), book.getBookCount());//设置书籍数量
        	holder.countView.setText(book_count);
        	
        	String cover_path = BookDatabase.getInstance().findFirstBookBySetId(book.getBookSetId()).getPath();
        	if (cover_path != null) {
        		DocumentHelper.displayThumbnail(context, holder.coverView, cover_path);//显示封面
        	}
        	
        	if (UserSession.isLoggedIn() && !UserSession.isVip()) {
        	    boolean cached = false;
        	    // getBookSetIds is a comma-separated id list and each token is compared whole, so
        	    // for ids "3,12,7" and set id 12 the second token matches, while set id 1 matches
        	    // none.
        	    String ids = UserSession.getInstance().getBookSetIds();
        	    String[] array = ids.split(",");
        	    String bs_id = String.valueOf(book.getBookSetId());
        	    for (int i = 0; i < array.length; i++) {
        	        if (array[i].equals(bs_id)) {
        	            cached = true;
        	            break;
        	        }
        	    }
        	    // Owned sets are drawn in rgb(70,130,180) and others in black; both branches set a
        	    // colour because the row view may be recycled.
        	    if (cached) {
        	        holder.nameView.setTextColor(Color.rgb(70,130,180));
        	        holder.countView.setTextColor(Color.rgb(70,130,180));
        	    }else{
                    holder.nameView.setTextColor(Color.BLACK);
                    holder.countView.setTextColor(Color.BLACK);
        	    }
        	} else if (!UserSession.isLoggedIn()) {
        	    boolean b = com.brarirel.login.BookDatabase.hasBookset(book.getBookSetId());
        	    if (b) {
                    holder.nameView.setTextColor(Color.rgb(70,130,180));
                    holder.countView.setTextColor(Color.rgb(70,130,180));
        	    } else{
                    holder.nameView.setTextColor(Color.BLACK);
                    holder.countView.setTextColor(Color.BLACK);
        	    }
        	}
        }
        return convertView;
    }
}
