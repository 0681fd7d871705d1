/*
 * Click handler that cancels the dialog kept in a shared DialogHolder, reading the holder's field
 * at click time so a dialog stored there later is still found.
 */
package com.torsaria.pay.login;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
   private DialogHolder holder;

   DialogDismissClickListener(DialogHolder holder) {
      this.holder = holder;
   }

   public final void onClick(View view) {
      // A null or already hidden dialog is skipped, so repeat clicks do nothing.
      if(this.holder.dialog != null && this.holder.dialog.isShowing()) {
         this.holder.dialog.cancel();
      }

   }
}
