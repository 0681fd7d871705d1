/*
 * Wraps DialogFragment.dismiss so click listeners can close a dialog fragment.
 */
package com.torsaria.pay.login;

import android.support.v4.app.DialogFragment;

final class DialogUtils {
   static void dismissDialog(DialogFragment dialogFragment) {
      dialogFragment.dismiss();
   }
}
