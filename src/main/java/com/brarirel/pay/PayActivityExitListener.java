/*
 * Dialog button handler that finishes the held PayActivity and then dismisses the dialog, so
 * confirming the prompt closes both the prompt and the screen.
 */
package com.brarirel.pay;

import android.content.DialogInterface;

final class PayActivityExitListener implements DialogInterface.OnClickListener {
    private PayActivity activity;

    PayActivityExitListener(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
        dialog.dismiss();
    }
}
