/*
 * Watches key events on a dialog, and on a back-key press while the dialog shows, installs a
 * DialogCancelListener so the cancel that the default back handling then causes runs the given
 * callback.
 */
package com.torsaria.pay.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
   private Dialog dialog;
   /**
    * Package-visible so that DialogCancelListener can run it.
    */
   final Callback callback;

   DialogKeyListener(Dialog dialog, Callback cb) {
      this.dialog = dialog;
      this.callback = cb;
   }

   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Returning false keeps the default back handling.
      if(this.dialog.isShowing() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
         // Installed anew on each back press, replacing any cancel listener the dialog had.
         this.dialog.setOnCancelListener(new DialogCancelListener(this));
      }

      return false;
   }
}
