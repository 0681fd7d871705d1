package com.torsaria.pay.login;

import android.app.Dialog;

/**
 * Holds the dialog a click listener closes.
 */
final class DialogHolder {
   Dialog dialog;
}
