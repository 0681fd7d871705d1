/*
 * Retry button handler for a dialog built by AddPointsResultTask. It reaches the activity through
 * that task's callback, calls PayActivity.submitPay with the stored order values, then dismisses
 * the dialog.
 */
package com.brarirel.pay;

import android.content.DialogInterface;

final class PayRetryClickListener implements DialogInterface.OnClickListener {
    private AddPointsResultTask owner;
    private final int payMode;
    private final String orderId;
    private final String productName;
    private final int amount;

    PayRetryClickListener(final AddPointsResultTask owner, final int payMode, final String orderId, final String productName, final int amount) {
        this.owner      = owner;
        this.payMode      = payMode;
        this.orderId      = orderId;
        this.productName  = productName;
        this.amount       = amount;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The same order id is reused, so each retry refers to the original payment.
        PayActivity.submitPay(owner.callback.activity, payMode, orderId, productName, amount);
        dialog.dismiss();
    }
}
