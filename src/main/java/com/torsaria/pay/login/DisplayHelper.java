/*
 * Keeps one lazily created shared instance. Every getInstance call replaces its context, so
 * getScreenWidth reads the metrics of the most recent caller's context.
 */
package com.torsaria.pay.login;

import android.content.Context;

/**
 * Screen size and orientation for sizing the dialogs.
 */
final class DisplayHelper {
   private static DisplayHelper instance;
   private Context context;

   static DisplayHelper getInstance(Context context) {
      if(instance == null) {
         instance = new DisplayHelper();
      }
      instance.context = context;
      return instance;
   }

   final int getScreenWidth() {
      return this.context.getResources().getDisplayMetrics().widthPixels;
   }

   // 1 is Configuration.ORIENTATION_PORTRAIT, 2 ORIENTATION_LANDSCAPE.
   final int getOrientation(Context context) {
      // Uses the context passed in here, not the stored one.
      return context.getResources().getConfiguration().orientation;
   }
}
