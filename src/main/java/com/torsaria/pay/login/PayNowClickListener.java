/*
 * Click handler that cancels the dialog in the shared DialogHolder and then starts a payment
 * through a new PayExecutorA. The order data captured at construction is passed on, along with the
 * fixed type string "5".
 */
package com.torsaria.pay.login;

import android.content.Context;
import android.view.View;

import com.torsaria.pay.PayResultListener;

final class PayNowClickListener implements View.OnClickListener {
   private DialogHolder holder;
   private Context context;
   private String appId;
   private String orderNo;
   private String productName;
   private float amount;
   private String description;
   private PayResultListener listener;
   private PayParams payConfig;
   private PayCallback payCallback;

   /**
    * Every value is stored as given and used unchanged at click time, so the same order is paid on
    * every click.
    */
   PayNowClickListener(DialogHolder holder, Context context, String appId, String orderNo, String productName, float amount, String description, PayResultListener listener, PayParams payConfig, PayCallback payCallback) {
      this.holder = holder;
      this.context = context;
      this.appId = appId;
      this.orderNo = orderNo;
      this.productName = productName;
      this.amount = amount;
      this.description = description;
      this.listener = listener;
      this.payConfig = payConfig;
      this.payCallback = payCallback;
   }

   public final void onClick(View v) {
      // A null or hidden dialog is skipped; the payment starts either way.
      if(this.holder.dialog != null && this.holder.dialog.isShowing()) {
         this.holder.dialog.cancel();
      }

      (new PayExecutorA()).pay(this.context, this.appId, this.orderNo, this.productName, "5", this.amount, this.description, this.listener, this.payConfig, this.payCallback);
   }
}
