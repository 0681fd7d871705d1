/*
 * Caches a grid cell's title and cover views so recycled cells skip findViewById.
 */
package com.brarirel.bookshelves;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	
	TextView title;
	ImageView cover;
	
	ViewHolder() {
	
		this.title = null;
		this.cover = null;
	}
}
