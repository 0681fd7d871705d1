// Stand-in for com.torsaria.pay.PayConnect: the payment SDK's entry point. It reaches no payment
// channel: every payment answers unpaid through the listener, later on the main looper as an SDK
// calls back. Only a test's own call, setNextPaymentPaid(true), makes the next payment succeed.
package com.torsaria.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

public class PayConnect {
    public static final int RESULT_PAID = 0;
    public static final int RESULT_UNPAID = 1;
    // The stand-in's one channel is the wallet balance, pay type 5 as the SDK's pay-now buttons use.
    public static final int PAY_TYPE_WALLET = 5;

    private static PayConnect instance;
    private static boolean nextPaymentPaid;

    public static PayConnect getInstance(String appId, String channel, Context context) {
        instance = new PayConnect();
        return instance;
    }

    public static PayConnect getInstance(Context context) {
        if (instance == null) {
            instance = new PayConnect();
        }
        return instance;
    }

    // Test hook: the next payment succeeds (once) when paid is true.
    public static void setNextPaymentPaid(boolean paid) {
        nextPaymentPaid = paid;
    }

    public void pay(final Context context, final String orderId, String userId, final float amount,
                    final String goodsName, String goodsDetails, String remark, final PayResultListener listener) {
        final boolean paid = nextPaymentPaid;
        nextPaymentPaid = false;
        PayView.payResultListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onPayFinish(context, orderId, RESULT_PAID, "支付成功", PAY_TYPE_WALLET, amount, goodsName);
                } else {
                    listener.onPayFinish(context, orderId, RESULT_UNPAID, "支付未完成", PAY_TYPE_WALLET, 0.0F, goodsName);
                }
            }
        });
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // The order was delivered; the stand-in has no SDK server to tell, so it logs it.
    public void confirm(String orderId, int payType) {
        Log.i("PayConnect", "order confirmed: " + orderId);
    }

    // Closes the pay screen of the payment under way.
    public void closePayView(Context context) {
        PayView.payResultListener = null;
    }

    public void close() {
        instance = null;
    }
}
