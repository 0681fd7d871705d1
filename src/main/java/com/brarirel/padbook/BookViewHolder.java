/*
 * Holds one grid item's cover, title and action button, and is stored as that view's tag.
 */
package com.brarirel.padbook;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class BookViewHolder {
	ImageView cover;
	TextView title;
	Button actionButton;
}
