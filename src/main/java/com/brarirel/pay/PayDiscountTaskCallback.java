/*
 * Callback for a points request from PayDiscountActivity that keeps the order values and forwards
 * both outcomes to the UI thread: a server reply goes to PayDiscountResultRunnable and a failed
 * request to PayDiscountFailureRunnable. Those runnables reach the activity through this object,
 * and their retry listeners pass the stored values to addPoints again.
 */
package com.brarirel.pay;

import com.brarirel.padbook.ApiCallback;

final class PayDiscountTaskCallback implements ApiCallback {
    final PayDiscountActivity activity;
    private final int payMode;
    private final String orderId;
    private final String productName;
    private final int amount;

    PayDiscountTaskCallback(final PayDiscountActivity activity, final int payMode, final String orderId,
                            final String productName, final int amount) {
        this.activity   = activity;
        this.payMode    = payMode;
        this.orderId    = orderId;
        this.productName = productName;
        this.amount     = amount;
    }

    @Override
    public final void onSuccess(final String result) {
        activity.runOnUiThread(new PayDiscountResultRunnable(this, result, payMode, orderId, productName, amount));
    }

    @Override
    public final void onFailure() {
        activity.runOnUiThread(new PayDiscountFailureRunnable(this, payMode, orderId, productName, amount));
    }
}
