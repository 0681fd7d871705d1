/*
 * Receives the payment SDK's finish callback for PayActivity. Result code 0 closes the payment
 * view, confirms the order with its amount and hands the rest to PayResultUiRunnable on the UI
 * thread. Any other code shows the SDK's reason text as a long toast.
 */
package com.brarirel.pay;

import android.content.Context;
import android.widget.Toast;

import com.torsaria.pay.PayConnect;
import com.torsaria.pay.PayResultListener;

final class PayActivityResultListener implements PayResultListener {
    PayActivity activity;

    private PayActivityResultListener(final PayActivity activity) {
        this.activity = activity;
    }

    // Package-visible entry point used by the activity to create the listener.
    PayActivityResultListener(final PayActivity activity, final byte marker) {
        // The marker byte is ignored and only selects this constructor.
        this(activity);
    }

    @Override
    public final void onPayFinish(final Context context, final String orderId, final int resRet, final String reason, final int amount, final float points, final String payType) {
        if (resRet == 0) {
            PayConnect.getInstance(activity).closePayView(context);
            PayConnect.getInstance(activity).confirm(orderId, amount);

            // The last argument is points scaled by 100 and truncated, e.g. 1.5 points gives 150;
            // it becomes the pay mode when points are below vipMinAmount.
            activity.runOnUiThread(new PayResultUiRunnable( this, points, orderId, amount, (int) ( points * 100)));
        } else {
            Toast.makeText(activity.getApplicationContext(), reason, Toast.LENGTH_LONG).show();
        }
    }
}
