/*
 * UI-thread failure dialog for AddPointsCallback. It posts message 0 so the activity handler hides
 * the progress dialog, then shows an error dialog that cannot be cancelled from outside. Its retry
 * button, through PayRetryDialogListener, calls PayActivity.submitPay again with the stored
 * values, while cancel only closes the dialog.
 */
package com.brarirel.pay;

import android.app.AlertDialog;

final class PayFailureDialogRunnable implements Runnable {
    AddPointsCallback owner;
    private final int payMode;
    private final String orderId;
    private final String productName;
    private final int amount;

    PayFailureDialogRunnable(final AddPointsCallback owner, final int payMode, final String orderId, final String productName, final int amount) {
        this.owner      = owner;
        this.payMode      = payMode;
        this.orderId      = orderId;
        this.productName  = productName;
        this.amount       = amount;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
        AlertDialog.Builder b = new AlertDialog.Builder(owner.activity);
        b.setTitle("失败").setNegativeButton("取消", null).setCancelable(false).setMessage("发生错误:书币未能到账,请重试!").
                setPositiveButton("重试", new PayRetryDialogListener( this, payMode, orderId, productName, amount));
        AlertDialog ad = b.create();
        ad.show();
    }
}
