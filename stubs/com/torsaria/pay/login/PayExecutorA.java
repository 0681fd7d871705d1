// Stand-in for com.torsaria.pay.login.PayExecutorA: the payment SDK's executor of a pay-now
// button. Hands the payment on to the stand-in PayConnect, which answers unpaid unless a test
// called PayConnect.setNextPaymentPaid(true).
package com.torsaria.pay.login;

import android.content.Context;

import com.torsaria.pay.PayConnect;
import com.torsaria.pay.PayResultListener;

public class PayExecutorA {
    public void pay(Context context, String appId, String orderNo, String productName, String payType, float amount,
                    String description, PayResultListener listener, PayParams params, PayCallback callback) {
        PayConnect connect = PayConnect.getInstance(context);
        connect.pay(context, orderNo, connect.getDeviceId(context), amount, productName, description, "", listener);
    }
}
