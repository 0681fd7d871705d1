/*
 * Goes through the activity's support fragments and dismisses, through DialogUtils, any dialog
 * fragment whose window contains the clicked view.
 */
package com.torsaria.pay.login;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.List;

/**
 * Closes the dialog fragment whose window holds the clicked view; reports no payment result.
 */
final class DismissClickListener implements View.OnClickListener {
   public final void onClick(View view) {
      // The view's context must be a FragmentActivity, or the cast throws ClassCastException.
      List<Fragment> fragments = ((FragmentActivity)view.getContext()).getSupportFragmentManager().getFragments();
      if(fragments == null) {
         return;
      }
      for(Fragment fragment : fragments) {
         // A view belongs to a dialog when its root view is that dialog window's decor view.
         // Fragments with no dialog are skipped, and the loop keeps going after a match.
         if(fragment instanceof DialogFragment && ((DialogFragment)fragment).getDialog() != null
               && ((DialogFragment)fragment).getDialog().getWindow().getDecorView() == view.getRootView()) {
            DialogUtils.dismissDialog((DialogFragment)fragment);
         }
      }
   }
}
