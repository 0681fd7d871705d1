/*
 * Carries the result of the server call that credits points after a payment onto PayActivity's UI
 * thread. A failure goes to PayFailureDialogRunnable and a reply goes to AddPointsResultTask, and
 * both get the same order values this callback was built with.
 */
package com.brarirel.pay;

import com.brarirel.padbook.ApiCallback;

final class AddPointsCallback implements ApiCallback {
	/**
	 * Package-visible so AddPointsResultTask can reach the activity's handler and use it as the
	 * dialog context.
	 */
	final PayActivity activity;
	private final int bookCount;
	private final String productName;
	private final String description;
	private final int fallbackAmount;
	
	AddPointsCallback(PayActivity activity, int bookCount, String productName, String description, int fallbackAmount) {
		this.activity = activity;		
		this.bookCount = bookCount;
		this.productName = productName;
		this.description = description;
		this.fallbackAmount = fallbackAmount;
	}
	
	@Override
	public final void onFailure() {
		activity.runOnUiThread(new PayFailureDialogRunnable(this, bookCount, productName, description, fallbackAmount));
	}

	@Override
	public final void onSuccess(String result) {
		activity.runOnUiThread(new AddPointsResultTask(this, result, bookCount, productName, description, fallbackAmount));
	}

}
