/*
 * Lays out a shelf item as a square whose side is the width its parent offers.
 */
package com.brarirel.bookshelves;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自定义子视图(书柜封面)
 * 确保显示视图是正方形
 *
 */
public class CustomItem extends RelativeLayout {

	public CustomItem(Context context) {
		super(context);
	}

	public CustomItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sets a provisional size only so that the width can be read back from getMeasuredWidth.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		// The width becomes an EXACTLY spec for both axes. A 200 px width from the parent makes
		// children measure at 200x200.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY);
		heightMeasureSpec = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
