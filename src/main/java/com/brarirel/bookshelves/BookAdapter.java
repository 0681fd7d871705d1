/*
 * Feeds a grid with one cell per File in the given list, showing the file name without its
 * extension over a cover image. Cells are recycled through a ViewHolder kept as the view's tag,
 * and the title's visibility follows the display-name setting, which is read again on every bind.
 */
package com.brarirel.bookshelves;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirel.padbook.R;
import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.pdf.reader.SortSettings;

import java.io.File;
import java.util.List;

public final class BookAdapter extends BaseAdapter implements View.OnClickListener {
	
    /**
     * Held by reference, not copied, so sorts and removals the fragment makes on its list show up
     * after notifyDataSetChanged.
     */
    private List books;
	private Context context = null;
	private LayoutInflater inflater = null;	
	
	private ViewHolder holder;

	public BookAdapter(Context context, List books) {
		this.books = books;		
		this.context = context;
	}

    @Override
	public final int getCount() {
    	return books != null ? books.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return books != null ? books.get(position) : 0;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		File item;

		if (convertView == null) {			
			holder = new ViewHolder();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.pdf_grid_item, null);
			holder.title = (TextView)convertView.findViewById(R.id.textView1);
			holder.cover = (ImageView)convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		item = (File) books.get(position);
		
		if (item != null) {
			
			String filename = item.getName();
			// Cuts at the last dot, so "a.b.pdf" becomes "a.b"; a name with no dot is kept whole.
			int index = filename.lastIndexOf(".");

			if(index >= 0)
				filename = filename.substring(0, index);
			
			holder.title.setText(filename);
			holder.cover.setImageBitmap(null);
			
			// Falls back to the bundled cover.png asset when no thumbnail is returned for the
			// file.
			Bitmap bitmap = DocumentHelper.loadThumbnail(item);
			
			if(bitmap != null)
				holder.cover.setImageBitmap(bitmap);
			
			else
				holder.cover.setImageBitmap(DocumentHelper.loadAssetBitmap(context, "cover.png"));
			
			int displayName = SortSettings.getDisplayName(context);
			// Only the value 1 shows titles; any other value hides them with INVISIBLE, which
			// keeps their layout space.
			boolean showTitle = (displayName == 1) ? true : false;
			
			if(showTitle)
				holder.title.setVisibility(View.VISIBLE);			
		
			else
				holder.title.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public final void onClick(View clickedView) {
	}
}
