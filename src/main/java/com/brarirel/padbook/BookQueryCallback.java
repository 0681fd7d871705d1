/*
 * Routes a book query result: a failure or the "QUERY_BOOKS_FAILED" reply asks the activity to
 * confirm a purchase, and any other reply goes with the book to startDownload.
 */
package com.brarirel.padbook;

final class BookQueryCallback implements ApiCallback {

	private BooksDetailActivity activity;
	private final BookInfo book;
	
	BookQueryCallback(BooksDetailActivity activity, BookInfo book) {
		this.activity = activity;
		this.book = book;
	}
	
	@Override
	public void onFailure() {
		activity.confirmPurchase();
	}

	@Override
	public void onSuccess(String result) {
		if(result.equals("QUERY_BOOKS_FAILED")) {
			
			activity.confirmPurchase();
		}
		else {
			activity.startDownload(result, book);
		}
	}

}
