/*
 * Adapts a Callback to a click: each click runs the stored callback and ignores the clicked view.
 */
package com.torsaria.pay.login;

import android.view.View;

final class ButtonCallbackListener implements View.OnClickListener {
   private Callback callback;

   ButtonCallbackListener(Callback cb) {
      this.callback = cb;
   }

   public final void onClick(View view) {
      this.callback.run();
   }
}
