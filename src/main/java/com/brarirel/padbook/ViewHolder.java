/*
 * Per-row holder for the name, size and checkbox views; BookListAdapter stores it as the row
 * view's tag.
 */
package com.brarirel.padbook;

import android.widget.CheckBox;
import android.widget.TextView;

final class ViewHolder{
	TextView nameView;
	TextView sizeView;
	CheckBox checkBox;
}
