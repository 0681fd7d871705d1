package com.brarirel.padbook;

final class PadHomeTabListener implements android.support.v4.d.at {
	private PadHomeActivity activity;
	
	PadHomeTabListener(PadHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
    public final void a(int position) {
    	activity.getActionBar().setSelectedNavigationItem(position);
    	switch(position){
		case 0:
			activity.getSlidingMenu().setTouchModeAbove(1);
			break;
			default:
				activity.getSlidingMenu().setTouchModeAbove(0);
    	}
    }
}
