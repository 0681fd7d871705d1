/*
 * Deletes a book file after the user confirms, then removes its thumbnail, drops it from the grid
 * and tells the activity. The file deleted is the one named by StorageUtils.getFileName of the
 * book's path inside the download directory.
 */
package com.brarirel.bookshelves;

import android.content.DialogInterface;

import com.brarirel.padbook.PadHomeActivity;
import com.brarirel.padbook.R;
import com.brarirel.padbook.StorageUtils;
import com.brarirel.pdf.reader.DocumentHelper;

import java.io.File;

final class DeleteBookListener implements DialogInterface.OnClickListener {
	
	private final File file;
	private final String fileName;
	private BookshelfFragment fragment;
	
	DeleteBookListener(BookshelfFragment frag, final File file, final String name) {
		this.fragment = frag;
		this.file = file;
		this.fileName = name;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		File downloadDir = StorageUtils.getDownloadDir();
		File downloadedFile = new File(downloadDir, StorageUtils.getFileName(file.getAbsolutePath()));
		
		boolean deleted = false;
		
		// When that file does not exist, deleted stays false and only the failure toast is shown.
		if(downloadedFile.exists())						
			deleted = downloadedFile.delete();				
		
		if(deleted) {					
			DocumentHelper.deleteThumbnail(file);
			// Removes by the fragment's selectedIndex, so it relies on that index still pointing
			// at this book.
			this.fragment.books.remove(this.fragment.selectedIndex);
			this.fragment.adapter.notifyDataSetChanged();					
			DocumentHelper.showToastText(this.fragment.context, String.format(this.fragment.context.getString(R.string.book_delete_success), fileName));					
			((PadHomeActivity) this.fragment.getActivity()).broadcastFileDeleted(file);
		}	
		
		else {
			DocumentHelper.showToastText(this.fragment.context, String.format(this.fragment.context.getString(R.string.book_delete_failed), fileName));
		}
		
		dialog.dismiss();					
	}
}
