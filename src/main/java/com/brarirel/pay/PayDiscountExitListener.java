/*
 * Dialog button handler that finishes PayDiscountActivity before dismissing the dialog, so
 * confirming the prompt also leaves the screen.
 */
package com.brarirel.pay;

import android.content.DialogInterface;

final class PayDiscountExitListener implements DialogInterface.OnClickListener {
    private PayDiscountActivity activity;

    PayDiscountExitListener(final PayDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
        dialog.dismiss();
    }

}
