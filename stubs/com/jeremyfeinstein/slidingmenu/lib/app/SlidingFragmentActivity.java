// Stand-in for com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity, the side-menu
// library's activity base on ActionBarSherlock's SherlockFragmentActivity. setBehindContentView
// puts the side menu's view into the SlidingMenu; getSlidingMenu() gives the menu; toggle() opens
// or closes it. The menu
// is put at the left edge of the window's content (android.R.id.content), beside the content while
// it shows, each time content is set, and at the latest in onStart, before the fragment manager
// adds fragments into the menu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	/** Sets the view shown in the side menu. */
	public void setBehindContentView(View menuView) {
		slidingMenu.removeAllViews();
		slidingMenu.addView(menuView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** Opens the menu when closed, closes it when open. */
	public void toggle() {
		slidingMenu.toggle();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		attachMenu();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		attachMenu();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		attachMenu();
	}

	@Override
	protected void onStart() {
		attachMenu();
		super.onStart();
	}

	/** Adds the menu as the content's last (topmost) child unless it is already there. */
	private void attachMenu() {
		if (slidingMenu == null) {
			return;
		}
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		if (content == null || slidingMenu.getParent() == content) {
			return;
		}
		if (slidingMenu.getParent() != null) {
			((ViewGroup) slidingMenu.getParent()).removeView(slidingMenu);
		}
		int width = slidingMenu.getMenuWidth() > 0 ? slidingMenu.getMenuWidth()
				: ViewGroup.LayoutParams.MATCH_PARENT;
		content.addView(slidingMenu, new FrameLayout.LayoutParams(width,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}
}
