package com.brarirel.bookshelves;

import android.graphics.drawable.Drawable;

/**
 * The pressed state of the shelf's selector: the cover with the spotlight drawn over it.
 */
final class ShelfSelectorDrawable extends MultiChildDrawable {

	ShelfSelectorDrawable(Drawable cover, Drawable spotlight) {
		super(null, cover, spotlight);
	}
}
