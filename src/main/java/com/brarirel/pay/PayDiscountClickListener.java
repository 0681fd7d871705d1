/*
 * Click handler for PayDiscountActivity: with no logged-in session it shows the login dialog,
 * otherwise it starts the server check through testServer.
 */
package com.brarirel.pay;

import android.view.View;

import com.user.account.session.UserSession;

final class PayDiscountClickListener implements View.OnClickListener {
    private PayDiscountActivity activity;

    PayDiscountClickListener(final PayDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (!UserSession.isLoggedIn()) {
            activity.showLoginDialog();
        } else {
            activity.testServer();
        }
    }
}
