// Stand-in for com.torsaria.pay.login.ConfirmClickListener: the payment SDK's wallet login. It
// reads the account and password from LoginView; the stand-in wallet holds no accounts, so the
// login fails with a plain notice and a non-zero result to the callback.
package com.torsaria.pay.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.torsaria.pay.PayConnect;

public class ConfirmClickListener implements View.OnClickListener {
    private final LoginView loginView;
    private final Context context;
    private final PayCallback callback;

    public ConfirmClickListener(LoginView loginView, Context context, PayParams params, PayCallback callback) {
        this.loginView = loginView;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        loginView.account = loginView.accountInput.getText().toString();
        loginView.password = loginView.passwordInput.getText().toString();
        Toast.makeText(context, "钱包账号或密码错误", Toast.LENGTH_SHORT).show();
        callback.onResult(PayConnect.RESULT_UNPAID, "钱包账号或密码错误");
    }
}
