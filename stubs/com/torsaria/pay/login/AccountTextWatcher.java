// Stand-in for com.torsaria.pay.login.AccountTextWatcher: the payment SDK's wallet login keeps
// the account typed into LoginView's account input.
package com.torsaria.pay.login;

import android.text.Editable;
import android.text.TextWatcher;

public class AccountTextWatcher implements TextWatcher {
    private final LoginView loginView;

    public AccountTextWatcher(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        loginView.account = s.toString();
    }
}
