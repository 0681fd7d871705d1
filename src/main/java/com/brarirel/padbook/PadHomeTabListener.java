/*
 * Keeps the action bar tab selection in step with the pager and sets the sliding menu touch mode
 * for each page.
 */
package com.brarirel.padbook;

import android.support.v4.view.ViewPager;

final class PadHomeTabListener extends ViewPager.SimpleOnPageChangeListener {
	private PadHomeActivity activity;
	
	PadHomeTabListener(PadHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
    public final void onPageSelected(int position) {
    	activity.getActionBar().setSelectedNavigationItem(position);
    	switch(position){
		case 0:
			// Page 0 uses touch mode 1; every other page uses 0.
			activity.getSlidingMenu().setTouchModeAbove(1);
			break;
			default:
				activity.getSlidingMenu().setTouchModeAbove(0);
    	}
    }
}
