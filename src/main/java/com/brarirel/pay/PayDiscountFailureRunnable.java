/*
 * Runs on the UI thread when the points request in PayDiscountTaskCallback fails outright. It
 * first posts message 0 so the activity handler hides the progress dialog, then shows an error
 * dialog whose retry button calls addPoints again with the stored order values through
 * PayDiscountFailureRetryListener.
 */
package com.brarirel.pay;

import android.app.AlertDialog;

final class PayDiscountFailureRunnable implements Runnable {
    PayDiscountTaskCallback owner;
    private final int payMode;
    private final String orderId;
    private final String productName;
    private final int amount;

    PayDiscountFailureRunnable(final PayDiscountTaskCallback owner, final int payMode, final String orderId,
                               final String productName, final int amount) {
        this.owner = owner;
        this.payMode = payMode;
        this.orderId = orderId;
        this.productName = productName;
        this.amount = amount;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
        final AlertDialog.Builder b = new AlertDialog.Builder(owner.activity);
        // setCancelable(false) lets the dialog close only through its cancel or retry button;
        // cancel has no listener and just closes it.
        b.setTitle("失败").setNegativeButton("取消", null).setCancelable(false).setMessage("发生错误:书币未能到账,请重试!").
                setPositiveButton("重试", new PayDiscountFailureRetryListener( this, payMode, orderId, productName, amount));
        final AlertDialog ad = b.create();
        ad.show();
    }
}
