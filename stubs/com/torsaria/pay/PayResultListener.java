// Stand-in for com.torsaria.pay.PayResultListener: the payment SDK's result callback. resultCode 0
// is paid; any other code is not paid and resultString tells why.
package com.torsaria.pay;

import android.content.Context;

public interface PayResultListener {
    void onPayFinish(Context context, String orderId, int resultCode, String resultString, int payType,
                     float amount, String goodsName);
}
