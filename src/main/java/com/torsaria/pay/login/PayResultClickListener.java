/*
 * Confirm handler of the payment-success view: it dismisses the parent DialogFragment of the given
 * fragment, logs the pay type and reports the result. For pay type "1" it reports status 0 with
 * the amount, either to the given listener or, when that is null, to the listener PayView holds,
 * and it prints any exception thrown. Other types report status 11 with amount 0, and only when a
 * listener was given.
 */
package com.torsaria.pay.login;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.torsaria.pay.PayResultListener;
import com.torsaria.pay.PayView;

final class PayResultClickListener implements View.OnClickListener {
   private Fragment fragment;
   private String payType;
   private PayResultListener listener;
   private Context context;
   private String orderNo;
   private String description;
   private float amount;
   private String message;

   PayResultClickListener(Fragment fragment, String payType, PayResultListener listener, Context context, String orderNo, String description, float amount, String message) {
      this.fragment = fragment;
      this.payType = payType;
      this.listener = listener;
      this.context = context;
      this.orderNo = orderNo;
      this.description = description;
      this.amount = amount;
      this.message = message;
   }

   public final void onClick(View v) {
      // The parent fragment is cast to DialogFragment, so a parent of another kind makes this
      // throw ClassCastException.
      DialogUtils.dismissDialog((DialogFragment)this.fragment.getParentFragment());
      Log.e("pay", this.payType);
      if("1".equals(this.payType)) {
         if(this.listener != null) {
            try {
               this.listener.onPayFinish(this.context, this.orderNo, 0, this.description, 5, this.amount, this.message);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            Log.e("pay", "回调函数为空！");

            // This fallback is used only when no listener was passed in; exceptions from it are
            // caught as well.
            try {
               PayView.getPayResultListener().onPayFinish(this.context, this.orderNo, 0, this.description, 5, this.amount, this.message);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } else if(this.listener != null) {
         // This branch has no try/catch, so an exception from the listener reaches the click
         // dispatch.
         this.listener.onPayFinish(this.context, this.orderNo, 11, this.description, 5, 0.0F, this.message);
      }

   }
}
