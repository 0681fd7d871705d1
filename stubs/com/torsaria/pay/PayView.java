// Stand-in for com.torsaria.pay.PayView: the payment SDK's pay screen. The stand-in shows no
// screen; it holds the result listener of the payment under way, which PayConnect sets.
package com.torsaria.pay;

public class PayView {
    static PayResultListener payResultListener;

    public static PayResultListener getPayResultListener() {
        return payResultListener;
    }
}
