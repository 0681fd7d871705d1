/*
 * Handles the action button of one grid item. It opens the book's PDF when the book is downloaded,
 * and otherwise broadcasts a "downloadPdf" intent carrying the serialized book.
 */
package com.brarirel.padbook;

import android.content.Intent;
import android.view.View;

import com.brarirel.pdf.reader.DataHelper;
import com.brarirel.pdf.reader.DocumentHelper;

import java.io.File;

final class DownloadClickListener implements View.OnClickListener {

	private final int position;
	private BookAdapter adapter;
	
	DownloadClickListener(BookAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The position is fixed at construction, so the click acts on whatever book sits at that
		// index of the adapter's list at click time.
		BookInfo book = (BookInfo) adapter.books.get(position);
		
		if(DocumentHelper.isBookDownloaded(book)) {
			File pdfFile = DocumentHelper.getBookFile(book);
			DocumentHelper.openPdf(pdfFile, adapter.context);
		}
		else {
			Intent queryIntent = new Intent("downloadPdf");
			String encodeStr = DataHelper.serialize(book);
			// Receivers read the serialized book from the "pdfParam" extra.
			queryIntent.putExtra("pdfParam", encodeStr);
			adapter.context.sendBroadcast(queryIntent);
		}
	}

}
