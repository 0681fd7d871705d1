/*
 * Runs the callback held by a DialogKeyListener when the dialog is cancelled, reading it through
 * that listener's package-visible field at cancel time.
 */
package com.torsaria.pay.login;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
   private DialogKeyListener keyListener;

   DialogCancelListener(DialogKeyListener key) {
      this.keyListener = key;
   }

   public final void onCancel(DialogInterface dialog) {
      this.keyListener.callback.run();
   }
}
