/*
 * Caches the four text views of one order row so they are looked up only once.
 */
package com.brarirel.pay;

import android.widget.TextView;

final class OrderViewHolder {
	TextView moneyView;
	TextView orderIdView;
	TextView timeView;
	TextView payTypeView;
}
