/*
 * Dialog button handler that just dismisses the dialog it was attached to.
 */
package com.brarirel.pay;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
