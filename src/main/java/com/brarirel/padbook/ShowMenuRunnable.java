/*
 * Opens the sliding menu with animation only while the activity's selectedIndex is 0, and
 * otherwise does nothing.
 */
package com.brarirel.padbook;

final class ShowMenuRunnable implements Runnable {

	private SlidingMenuActivity activity;
	
	ShowMenuRunnable(SlidingMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.selectedIndex == 0) {
			activity.slidingMenu.showMenu(true);
		}
	}

}
