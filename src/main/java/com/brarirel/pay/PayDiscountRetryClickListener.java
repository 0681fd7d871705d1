/*
 * Retry button handler for the ADD_POINTS_FAILED dialog. It reaches PayDiscountActivity through
 * the result runnable's owner callback, calls addPoints with the same values, then dismisses the
 * dialog.
 */
package com.brarirel.pay;

import android.content.DialogInterface;

final class PayDiscountRetryClickListener implements DialogInterface.OnClickListener {
    private PayDiscountResultRunnable owner;
    /**
     * Receives the runnable's bookId, which itself came from the callback's payMode, so addPoints
     * gets back the original value.
     */
    private final int payMode;
    private final String orderId;
    private final String productName;
    private final int amount;

    PayDiscountRetryClickListener(final PayDiscountResultRunnable owner, final int payMode, final String orderId,
                                  final String productName, final int amount) {
        this.owner = owner;
        this.payMode = payMode;
        this.orderId = orderId;
        this.productName = productName;
        this.amount = amount;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        owner.owner.activity.addPoints(payMode, orderId, productName, amount);
        dialog.dismiss();
    }

}
