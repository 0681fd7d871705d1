// Stand-in for com.torsaria.pay.login.PayCallback: the payment SDK's callback for the wallet
// login; resultCode 0 is logged in, any other code is not.
package com.torsaria.pay.login;

public interface PayCallback {
    void onResult(int resultCode, String message);
}
