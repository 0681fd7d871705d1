/*
 * Keeps a BookListFragment's shared books list in step with broadcasts. A successful download adds
 * the file at the front unless a file with the same name is already listed, "allBooksRemoved"
 * empties the list, and "fileDeleted" removes the entry whose absolute path matches. Each change
 * holds the books list's monitor and notifies the fragment's adapter while holding it. After a
 * download, the file is also recorded and passed to the hosting PadHomeActivity.
 */
package com.brarirel.padbook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brarirel.pdf.reader.DocumentItem;
import com.user.account.session.UserSession;

import java.io.File;

final class BookEventReceiver extends BroadcastReceiver {

	private BookListFragment fragment;
	
	BookEventReceiver(BookListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("PDF_DOWNLOAD_SUCCESS")) {
			String fileName = intent.getStringExtra("DOWNLOADED_FILE");
			if(fileName != null) {
				File directory = StorageUtils.getDownloadDir();
				File pdfFile = new File(directory, fileName);
				
				// A broadcast naming a file that is absent from the download directory is ignored.
				if(pdfFile.exists()) {
					boolean added = false;
					synchronized (fragment.books) {
						for (int i = 0; i < fragment.books.size(); i++) {
							// The name match ignores case, so "Book.PDF" and "book.pdf" count as
							// the same file.
							if (((DocumentItem) fragment.books.get(i)).getFile().getName()
									.equalsIgnoreCase(fileName)) {
								added = true;
								break;
							}
						}
					}
					
					if(!added) {
						DocumentItem doc = new DocumentItem();
						doc.setFile(pdfFile);
						
						synchronized (fragment.books) {
							fragment.books.add(0, doc);
							fragment.adapter.notifyDataSetChanged();
						}
					}
					
					// This runs even when the file was already listed.
					com.shelf.records.store.BookRecords.addRecord(pdfFile, fragment.context);
					
					((PadHomeActivity)fragment.getActivity()).broadcastFileUpdate(pdfFile);
				}
			}
		}
		else if(intent.getAction().equals("allBooksRemoved")) {
			synchronized (fragment.books) {
				fragment.books.clear();
				fragment.adapter.notifyDataSetChanged();
			}
		}
		else if(intent.getAction().equals("fileDeleted")) {
			String deleteFilePath = intent.getStringExtra("deleteFileName");
			synchronized (fragment.books) {
				// Only the first matching entry is removed.
				for (int i = 0; i < fragment.books.size(); i++) {
					if(((DocumentItem) fragment.books.get(i)).getFile().getAbsolutePath().equals(deleteFilePath)) {
						fragment.books.remove(i);						
						Log.i("===============", "file deleted");
						fragment.adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}
}
