/*
 * Turns a list of PriceItem objects into price_item rows that show each item's name and
 * description. Rows are recycled through a PriceViewHolder kept in the row's tag. The price field
 * is not displayed.
 */
package com.brarirel.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirel.padbook.R;

import java.util.List;

public final class PriceAdapter extends BaseAdapter {

	/**
	 * Raw list that getView casts to PriceItem, so it may hold only PriceItem objects or nulls; a
	 * null list counts as empty.
	 */
	private List prices;
	private Context context = null;
	private LayoutInflater inflater = null;
	private PriceViewHolder holder;

	public PriceAdapter(Context context, List prices) {
		this.prices = prices;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return prices != null ? prices.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// With a null list this returns the Integer 0, not null.
		return prices != null ? prices.get(position) : 0;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		PriceItem priceItem = (PriceItem) prices.get(position);
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.price_item, null);
			holder = new PriceViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.textView1);
			holder.valueView = (TextView) convertView.findViewById(R.id.textView2);
			convertView.setTag(holder);

		} else {
			holder = (PriceViewHolder) convertView.getTag();
		}
		// A null element leaves a recycled row showing the texts it last displayed.
		if (priceItem != null) {
			holder.nameView.setText(priceItem.getName());
			holder.valueView.setText(priceItem.getDescription());
		}
		return convertView;

	}
}
