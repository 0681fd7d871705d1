/*
 * Feeds a grid of BookInfo items. getView inflates one grid item per book, binds its cover, title
 * and action button, and labels the button by whether the book is downloaded or being downloaded.
 * Each new view gets a DownloadClickListener tied to its position, which reads the same books list
 * back through this adapter. Inflated views are stored in viewCache under the book's uuid, and a
 * BookViewHolder tag keeps the three widgets for later binds.
 */
package com.brarirel.padbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirel.pdf.reader.DocumentHelper;

import java.util.HashMap;
import java.util.List;

public  final class BookAdapter extends BaseAdapter {
	Context context = null;
	
	/**
	 * DownloadClickListener reads this list directly. getCount reports 0 while it is null.
	 */
	List books= null;
	
	private LayoutInflater inflater = null;
	
	/**
	 * Reassigned on every getView call to the holder being bound.
	 */
	private BookViewHolder holder = null;
	
	private HashMap viewCache = new HashMap();
	
	public BookAdapter(Context context, List books){
	      this.books = books;
	      this.context = context;
	}
	@Override
	public int getCount() {
		return (books!=null)? books.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (books!=null)? books.get(position) : 0;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		BookInfo book = (BookInfo) books.get(position);
		
		// A lookup miss inflates a fresh view and does not use the recycled view passed in.
		if (viewCache.get(position) == null) {
			holder = new BookViewHolder();
			inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.resource_grid_item, null);
			
			holder.cover = (ImageView) view.findViewById(R.id.imageView1);
			holder.title = (TextView) view.findViewById(R.id.textView1);
			holder.actionButton = (Button) view.findViewById(R.id.button1);
			holder.actionButton.setOnClickListener(new DownloadClickListener(this, position));
			
			viewCache.put(((BookInfo) books.get(position)).getUuid(), view);
			view.setTag(holder);
		} else {
			view = (View) viewCache.get(((BookInfo) books.get(position)).getUuid());
			holder = (BookViewHolder) view.getTag();
		}
		
		if (book != null) {
			// The title shows the getPath value with every ".pdf" removed, so "guide.pdf" becomes
			// "guide".
			holder.title.setText(book.getPath().replace(".pdf", ""));
			String imageUrl = book.getTitle();
			if(imageUrl != null)
				DocumentHelper.displayThumbnail(context, holder.cover, imageUrl);

			// A downloaded book has its selected flag cleared, so the in-progress label below
			// cannot replace the open label.
			if(DocumentHelper.isBookDownloaded(book)) {
				book.setSelected(false);
				holder.actionButton.setText("打开");
			} else {
				holder.actionButton.setText("下载");
			}
            // This is checked after the downloaded test, so a selected book that is not yet
            // downloaded ends with the in-progress label and the downloading drawable.
            if(book.selected()) {
                holder.actionButton.setText("下载中");
                holder.actionButton.setBackgroundResource(R.drawable.button_downloading);
            }
		}
		return view;
	}
	
}
