/*
 * Receives the server's answer to a set purchase and hands it to the activity's UI thread. A
 * failure goes to NetworkErrorRunnable; any result string goes to PurchaseResultRunnable with the
 * set id and cost kept here.
 */
package com.brarirel.padbook;

final class PurchaseCallback implements ApiCallback
{
	public final void onFailure()
	{
		Runnable presentError = new NetworkErrorRunnable(this);
		activity.runOnUiThread(presentError);
	}

	public final void onSuccess(String result)
	{
		Runnable presentInfo = new PurchaseResultRunnable(this, result, bookSetId, cost);
		activity.runOnUiThread(presentInfo);
	}
	
	private final int cost;
	final BooksDetailActivity activity;
	private final int bookSetId;

	PurchaseCallback(BooksDetailActivity activity, int bookId, int cost)
	{
		this.activity = activity;
		bookSetId = bookId;
		this.cost = cost;
	}
}
