/*
 * Adapts a Callback to a click: each click runs the stored callback and ignores the view, the same
 * behavior as ButtonCallbackListener.
 */
package com.torsaria.pay.login;

import android.view.View;

final class ViewCallbackListener implements View.OnClickListener {
   private Callback callback;

   ViewCallbackListener(Callback cb) {
      this.callback = cb;
   }

   public final void onClick(View view) {
      this.callback.run();
   }
}
