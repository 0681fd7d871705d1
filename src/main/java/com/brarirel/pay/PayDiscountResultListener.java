/*
 * Payment SDK finish callback for PayDiscountActivity. Result code 0 closes the payment view,
 * confirms the order with its amount and runs DiscountPayTask on the UI thread. Any other code
 * shows the reason text as a long toast.
 */
package com.brarirel.pay;

import android.content.Context;
import android.widget.Toast;

import com.torsaria.pay.PayConnect;
import com.torsaria.pay.PayResultListener;

final class PayDiscountResultListener implements PayResultListener {
    PayDiscountActivity activity;

    private PayDiscountResultListener(final PayDiscountActivity activity) {
        this.activity = activity;
    }

    // Package-visible entry point used by the activity to create the listener.
    PayDiscountResultListener(final PayDiscountActivity activity, final byte marker) {
        // The marker byte is ignored and only selects this constructor.
        this(activity);
    }

    @Override
    public final void onPayFinish(final Context context, final String orderId, final int resRet, final String reason, final int amount, final float points, final String payType) {
        if (resRet == 0) {
            PayConnect.getInstance(activity).closePayView(context);
            PayConnect.getInstance(activity).confirm(orderId, amount);
            // The last argument is points scaled by 1000 and truncated, e.g. 2.5 points gives
            // 2500.
            activity.runOnUiThread(new DiscountPayTask( this, points, orderId, amount, (int) (1000 * points)));
        } else {
            Toast.makeText(activity.getApplicationContext(), reason, Toast.LENGTH_LONG).show();
        }
    }

}
