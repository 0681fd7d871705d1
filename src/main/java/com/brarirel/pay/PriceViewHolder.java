/*
 * Caches the name and description text views of one price row.
 */
package com.brarirel.pay;

import android.widget.TextView;

final class PriceViewHolder {
	TextView nameView;
	TextView valueView;
}
