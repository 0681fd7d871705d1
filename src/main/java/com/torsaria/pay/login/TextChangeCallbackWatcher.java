/*
 * Runs the callback from onTextChanged on every text change, which includes each keystroke and any
 * programmatic setText; the before and after hooks do nothing.
 */
package com.torsaria.pay.login;

import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeCallbackWatcher implements TextWatcher {
   private Callback callback;

   TextChangeCallbackWatcher(Callback cb) {
      this.callback = cb;
   }

   public final void afterTextChanged(Editable editable) {
   }

   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      this.callback.run();
   }
}
