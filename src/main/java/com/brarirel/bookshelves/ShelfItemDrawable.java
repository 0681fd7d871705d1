package com.brarirel.bookshelves;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.brarirel.padbook.R;

/**
 * One layer of the shelf's selector: a drawable (the book cover unless another resource is given)
 * centred on the grid cell it is drawn for.
 */
final class ShelfItemDrawable extends MultiChildDrawable {

	private final View view;

	ShelfItemDrawable(Context context, View view) {
		this(context, view, R.drawable.cover);
	}

	ShelfItemDrawable(Context context, View view, int resId) {
		super(null, context.getResources().getDrawable(resId));
		this.view = view;
	}

	/**
	 * Gives the layer its own copy of the drawable's state, so it does not change other users of
	 * the same resource, reads the paddings and lets the view redraw.
	 */
	void prepare() {
		for (int i = 0; i < state.childCount; i++) {
			state.children[i].drawable = state.children[i].drawable.mutate();
		}
		getPadding(new Rect());
		view.invalidate();
	}
}
