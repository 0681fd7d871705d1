/*
 * Maps the server check reply to handler messages: SERVER_OK posts 100, which starts pay,
 * LOGIN_EXPIRED posts 1, and a failed request posts 2. Any other reply posts nothing and leaves
 * the screen as it is.
 */
package com.brarirel.pay;

import com.brarirel.padbook.ApiCallback;

final class PayDiscountLoginCallback implements ApiCallback {
    private PayDiscountActivity activity;

    PayDiscountLoginCallback(final PayDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final String res) {
        if(res.equals("SERVER_OK")) {
            activity.handler.sendEmptyMessage(100);
        } else if (res.equals("LOGIN_EXPIRED")) {
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public final void onFailure() {
        activity.handler.sendEmptyMessage(2);
    }
}
