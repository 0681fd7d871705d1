/*
 * Drops from the shelf records every book that has a thumbnail file in the cover directory, then
 * reloads the shelf.
 */
package com.brarirel.bookshelves;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.brarirel.padbook.StorageUtils;
import com.shelf.records.store.BookRecords;

import java.io.File;
import java.util.Map;
import java.util.Set;

final class RemoveOldBooksListener implements DialogInterface.OnClickListener {

	private MenuItemListener listener;

	RemoveOldBooksListener(final MenuItemListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		FragmentActivity activity = this.listener.menuListener.fragment.getActivity();
		SharedPreferences recordsPrefs = BookRecords.getRecordPrefs(activity);
		Map<String, ?> records = recordsPrefs.getAll();
		Set<String> keySet = records.keySet(); 
		
		for (String name : keySet) {
			// The thumbnail name is the record key with every "pdf" replaced by "thumbnails", so
			// "a.pdf" gives "a.thumbnails".
			String thumbFileName = name.replace("pdf", "thumbnails");
			String path = records.get(name).toString();
			File file = new File(path);
    		File coverDir = StorageUtils.getCoverDir();
    	
    		// Creates the cover directory when it is missing; a fresh directory holds no
    		// thumbnails, so nothing is removed then.
    		if(!coverDir.exists())
    			coverDir.mkdirs();
    	
    		File thumbFile = new File(coverDir, thumbFileName);
        
    		// a thumbnail exists once the book has been opened
    		if(thumbFile.exists())
    			BookRecords.removeRecord(file, activity);
		}
		
		// Rebuilds the list from the remaining records; passing false also flips the sort
		// direction through sortBooks.
		this.listener.menuListener.fragment.loadBooks(false);		
		dialog.dismiss();
	}
}
