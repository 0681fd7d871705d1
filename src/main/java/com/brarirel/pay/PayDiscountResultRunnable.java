/*
 * Runs on the UI thread with the server's reply to a points request from PayDiscountTaskCallback.
 * ADD_POINTS_FAILED hides the progress dialog and offers a retry that calls addPoints again
 * through PayDiscountRetryClickListener. UPDATE_POINTS_SUCCESS hides it as well, sets the cached
 * account's VIP flag, shows an exit dialog and saves the serialized account. Any other reply does
 * nothing.
 */
package com.brarirel.pay;

import android.app.AlertDialog;

import com.brarirel.login.AccountInfo;
import com.brarirel.padbook.StorageUtils;
import com.brarirel.pdf.reader.DataHelper;
import com.user.account.session.UserSession;

final class PayDiscountResultRunnable implements Runnable {
    PayDiscountTaskCallback owner;
    private final String result;
    /**
     * Holds the payMode value passed by PayDiscountTaskCallback; below it is compared with
     * vipAmount and shown as the purchased amount.
     */
    private final int bookId;
    private final String orderId;
    private final String productName;
    private final int amount;

    PayDiscountResultRunnable(final PayDiscountTaskCallback owner, final String result, final int bookId,
                              final String orderId, final String productName, final int amount) {
        this.owner     = owner;
        this.result    = result;
        this.bookId    = bookId;
        this.orderId   = orderId;
        this.productName = productName;
        this.amount    = amount;
    }

    @Override
    public final void run() {
        if (result.equals("ADD_POINTS_FAILED")) {
            // Message 0 makes the activity handler dismiss the progress dialog before the error
            // dialog appears.
            owner.activity.handler.sendEmptyMessage(0);
            final AlertDialog.Builder b = new AlertDialog.Builder(owner.activity);
            b.setTitle("失败").setNegativeButton("取消", null).setCancelable(false).setMessage("发生错误:书币未能到账,请重试!").setPositiveButton(
                    "重试", new PayDiscountRetryClickListener( this, bookId, orderId, productName, amount));
            final AlertDialog ad = b.create();
            ad.show();
        } else if (result.equals("UPDATE_POINTS_SUCCESS")) {
            owner.activity.handler.sendEmptyMessage(0);
            final AccountInfo account = UserSession.getAccount();
            // The flag is reset first, so only a vipAmount match leaves it at 1; e.g. bookId 30
            // with vipAmount 50 keeps 0.
            account.setVip(0);
            // Matching vipAmount makes the account VIP and shows the VIP message. Any other value is
            // shown as the purchased amount.
            if (bookId == owner.activity.vipAmount) {
                account.setVip(1);
                owner.activity.showExitDialog("充值成功", "您的账户已升级为VIP账户!");
            } else {
                owner.activity.showExitDialog("充值成功", "您购买的" + bookId + "书币已到账\n请刷新您的账户余额");
            }
            // Save failures are swallowed, so the dialog stays shown and the in-memory account
            // keeps its new flag even when nothing is stored.
            try {
                StorageUtils.saveAccount(DataHelper.serialize(account));
            } catch (Exception e) {}
        }
    }
}
