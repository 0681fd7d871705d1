/*
 * Turns UPDATEGRID broadcasts into grid changes: MESSAGE_TYPE 1 removes the book at FILEPATH, 2
 * adds it, and 3 reloads the current list.
 */
package com.brarirel.bookshelves;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

final class UpdateReceiver extends BroadcastReceiver {

	private BookshelfFragment fragment;	
	
	UpdateReceiver(final BookshelfFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();		
		if(action.equals("UPDATEGRID")) {			
			String parameter;
			// A missing MESSAGE_TYPE defaults to 0, which no branch handles.
			int messageType = intent.getIntExtra("MESSAGE_TYPE", 0);			
			
			if(messageType == 1) {
				parameter = intent.getStringExtra("FILEPATH");				
				File file = new File(parameter);				
				this.fragment.removeBook(file);
			}			
			
			else if(messageType == 2) {
				parameter = intent.getStringExtra("FILEPATH");			
				File file = new File(parameter);				
				// addBook does nothing while the recent list is shown.
				this.fragment.addBook(file);
			}			
			
			else if(messageType == 3) {						
				this.fragment.refresh();
			}
		}
	}
}
