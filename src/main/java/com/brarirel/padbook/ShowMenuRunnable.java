package com.brarirel.padbook;

/**
 * Acts only while the first menu entry is selected. Otherwise it does nothing.
 */
final class ProgressCheckRunnable implements Runnable {

	private SlidingMenuActivity activity;
	
	ProgressCheckRunnable(SlidingMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.selectedIndex == 0) {
			activity.slidingMenu.showMenu(true);
		}
	}

}
