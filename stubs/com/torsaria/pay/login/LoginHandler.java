// Stand-in for com.torsaria.pay.login.LoginHandler: the payment SDK's handler of the wallet login
// on the main looper.
package com.torsaria.pay.login;

import android.os.Handler;
import android.os.Looper;

public class LoginHandler extends Handler {
    public LoginHandler() {
        super(Looper.getMainLooper());
    }
}
