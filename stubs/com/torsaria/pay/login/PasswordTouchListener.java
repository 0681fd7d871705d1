// Stand-in for com.torsaria.pay.login.PasswordTouchListener: the payment SDK's wallet login marks
// the input ready when the password field is touched after an account was typed.
package com.torsaria.pay.login;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class PasswordTouchListener implements View.OnTouchListener {
    private final LoginView loginView;

    public PasswordTouchListener(LoginView loginView, Context context) {
        this.loginView = loginView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        loginView.inputReady = loginView.account != null && loginView.account.length() > 0;
        return false;
    }
}
