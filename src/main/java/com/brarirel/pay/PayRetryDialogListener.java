/*
 * Retry button for the dialog from PayFailureDialogRunnable. It follows the runnable's owner
 * callback to its activity, calls PayActivity.submitPay with the unchanged order values, then
 * dismisses the dialog.
 */
package com.brarirel.pay;

import android.content.DialogInterface;

final class PayRetryDialogListener implements DialogInterface.OnClickListener {
    private PayFailureDialogRunnable owner;
    private final int payMode;
    private final String orderId;
    private final String productName;
    private final int amount;

    PayRetryDialogListener(final PayFailureDialogRunnable owner, final int payMode, final String orderId, final String productName, final int amount) {
        this.owner      = owner;
        this.payMode      = payMode;
        this.orderId      = orderId;
        this.productName  = productName;
        this.amount       = amount;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The values are passed through unchanged, so the new submission uses the same order id
        // and amount.
        PayActivity.submitPay(owner.owner.activity, payMode, orderId, productName, amount);
        dialog.dismiss();
    }
}
