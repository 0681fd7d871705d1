// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (a side-menu library; j(), i()
// and b(int) keep obfuscated names). A plain panel: a FrameLayout holding the side menu's view
// that the activity base (lib.app.SlidingFragmentActivity) puts at the left edge of the activity content. It is hidden (GONE)
// until shown or toggled; while it shows, the content beside it is moved right by the menu's
// width. There is no sliding and no animation. The setters the app calls keep their values.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	private boolean jCalled;
	private boolean iCalled;
	private int shadowResId;
	private float fadeDegree;
	private int mode;
	private int menuWidth;
	private int touchModeAbove;

	public SlidingMenu(Context context) {
		super(context);
		setBackgroundColor(0xFFEEEEEE);
		// Taps on the open menu stay in the menu instead of reaching the content under it.
		setClickable(true);
		setVisibility(View.GONE);
	}

	/** Recorded only; this plain menu always sits at the left edge. */
	public void j() {
		jCalled = true;
	}

	/** Recorded only. */
	public void i() {
		iCalled = true;
	}

	/** The shadow drawable's resource id, kept. */
	public void setShadowDrawable(int resId) {
		shadowResId = resId;
	}

	/** The fade amount, kept. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/** A mode value, kept. */
	public void b(int value) {
		mode = value;
	}

	/** The menu's width in pixels; 0 (never set) means the full width. */
	public void setBehindWidth(int width) {
		menuWidth = width;
		if (getLayoutParams() != null) {
			getLayoutParams().width = width > 0 ? width : LayoutParams.MATCH_PARENT;
			requestLayout();
		}
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public int getMenuWidth() {
		return menuWidth;
	}

	/** Shows the menu; the flag (animate) has no effect here. */
	public void showMenu(boolean animate) {
		setVisibility(View.VISIBLE);
	}

	/** While the menu shows, the parent's other children (the content) sit right of it. */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		ViewGroup parent = (ViewGroup) getParent();
		for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child != this && child.getLayoutParams() instanceof MarginLayoutParams) {
				((MarginLayoutParams) child.getLayoutParams()).leftMargin = visibility == View.VISIBLE ? menuWidth : 0;
				child.requestLayout();
			}
		}
	}

	private boolean isMenuShowing() {
		return getVisibility() == View.VISIBLE;
	}

	public void toggle() {
		setVisibility(isMenuShowing() ? View.GONE : View.VISIBLE);
	}
}
