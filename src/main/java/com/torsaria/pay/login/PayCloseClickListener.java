/*
 * Handles the close button of a pay result dialog: it cancels the dialog held in the shared
 * DialogHolder, then reports the outcome to a PayResultListener. Pay type "1" reports status 0
 * with the stored amount. Any other type reports status 12 with amount 0, and when the result
 * status text is the failure text it also closes the pay view.
 */
package com.torsaria.pay.login;

import android.content.Context;
import android.view.View;

import com.torsaria.pay.PayConnect;
import com.torsaria.pay.PayResultListener;

final class PayCloseClickListener implements View.OnClickListener {
   private DialogHolder holder;
   private String payType;
   private PayResultListener listener;
   private Context context;
   private String orderNo;
   private String tradeNo;
   private float amount;
   private String message;
   private String resultStatus;

   PayCloseClickListener(DialogHolder holder, String payType, PayResultListener listener, Context context, String orderNo, String tradeNo, float amount, String message, String resultStatus) {
      this.holder = holder;
      this.payType = payType;
      this.listener = listener;
      this.context = context;
      this.orderNo = orderNo;
      this.tradeNo = tradeNo;
      this.amount = amount;
      this.message = message;
      this.resultStatus = resultStatus;
   }

   public final void onClick(View v) {
      if(this.holder.dialog != null && this.holder.dialog.isShowing()) {
         this.holder.dialog.cancel();
      }

      // Comparing from the literal avoids a NullPointerException when payType is null; with a null
      // listener, nothing is reported on either path.
      if("1".equals(this.payType)) {
         if(this.listener != null) {
            this.listener.onPayFinish(this.context, this.orderNo, 0, this.tradeNo, 3, this.amount, this.message);
         }
      } else if(this.listener != null) {
         this.listener.onPayFinish(this.context, this.orderNo, 12, this.tradeNo, 3, 0.0F, this.message);
         // resultStatus is dereferenced directly, so it must not be null when the pay type is not
         // "1" and a listener exists.
         if(this.resultStatus.equals("支付失败")) {
            PayConnect.getInstance(this.context).closePayView(this.context);
         }
      }

   }
}
