/*
 * Runs on the UI thread after a successful PayActivity payment and resubmits it through
 * PayActivity.submitPay, choosing vipAmount or the fallback mode by the number of points.
 */
package com.brarirel.pay;

final class PayResultUiRunnable implements Runnable {
    private PayActivityResultListener owner;
    private final float points;
    private final String orderId;
    private final int amount;
    private final int fallbackPayMode;

    PayResultUiRunnable(final PayActivityResultListener owner, final float points, final String orderId, final int amount, final int fallbackPayMode) {
        this.owner      = owner;
        this.points      = points;
        this.orderId      = orderId;
        this.amount      = amount;
        this.fallbackPayMode = fallbackPayMode;
    }

    @Override
    public final void run() {


        // Points are truncated before comparing: with vipMinAmount 10, 9.9 points goes to
        // fallbackPayMode (990) while 10.0 uses vipAmount.
        if (((int)points)  >= owner.activity.vipMinAmount) {
            // The paid amount goes as text in the fourth argument, where retry listeners pass the
            // product name, and the truncated points go as the amount.
            PayActivity.submitPay(owner.activity, owner.activity.vipAmount, orderId, String.valueOf(amount), (int) points);
        } else {
            PayActivity.submitPay(owner.activity, fallbackPayMode, orderId, String.valueOf(amount), (int) points);
        }
    }
}
