// Stand-in for com.torsaria.pay.login.LoginClickListener: the payment SDK's wallet login button
// for a forgotten password. The stand-in wallet has no password service and says so in a plain
// notice.
package com.torsaria.pay.login;

import android.view.View;
import android.widget.Toast;

public class LoginClickListener implements View.OnClickListener {
    public LoginClickListener(LoginView loginView, LoginHandler handler) {
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(v.getContext(), "找回密码暂不可用", Toast.LENGTH_SHORT).show();
    }
}
