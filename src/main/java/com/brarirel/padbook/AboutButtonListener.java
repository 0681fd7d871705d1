/*
 * Handles the about screen's button: on the first press it creates the activity's UpdateChecker,
 * then each press asks it to check for an update with true.
 */
package com.brarirel.padbook;

import android.view.View;

import com.brarirel.update.UpdateChecker;

final class AboutButtonListener implements android.view.View.OnClickListener
{

	public final void onClick(View v)
	{
        if (activity.updateChecker == null)
            activity.updateChecker = new UpdateChecker(activity);
        activity.updateChecker.checkForUpdate(true);
	}
	
    private AboutActivity activity;
    
    AboutButtonListener(AboutActivity aboutActivity)
    {
    	activity = aboutActivity;
    }
}
