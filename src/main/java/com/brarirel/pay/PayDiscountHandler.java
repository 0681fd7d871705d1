/*
 * Turns the discount screen's status codes into UI actions on the handler's thread.
 * PayDiscountLoginCallback and the result runnables post the codes; any code not listed is
 * ignored.
 */
package com.brarirel.pay;

import android.os.Handler;
import android.os.Message;

import com.user.account.session.UserSession;

final class PayDiscountHandler extends Handler {
    private PayDiscountActivity activity;

    PayDiscountHandler(final PayDiscountActivity activity) {
        this.activity = activity;
    }

    // 0: hide progress, 100: server ok, 1: login expired, 2: connection failed
    @Override
    public final void handleMessage(final Message m) {
        if (m.what == 0) {
            activity.progressDialog.dismiss();
        } else if (m.what == 100) {
            activity.pay();
        } else if (m.what == 1) {
            // Ends the local session before asking the user to log in again.
            UserSession.logout();
            activity.showExitDialog("错误", "登录已过期,请重新登录!");
        } else if (m.what == 2) {
            activity.showErrorDialog("错误:", "连接服务器失败,请稍后再试!");
        }
    }
}
