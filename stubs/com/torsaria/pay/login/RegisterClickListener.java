// Stand-in for com.torsaria.pay.login.RegisterClickListener: the payment SDK's wallet account
// registration. The stand-in wallet takes no new accounts and says so in a plain notice.
package com.torsaria.pay.login;

import android.view.View;
import android.widget.Toast;

public class RegisterClickListener implements View.OnClickListener {
    public RegisterClickListener(LoginView loginView) {
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(v.getContext(), "钱包注册暂不可用", Toast.LENGTH_SHORT).show();
    }
}
