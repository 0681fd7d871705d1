package com.torsaria.pay.login;

/**
 * An action the dialog listeners of this package run on a click, a key or a text change.
 */
interface Callback {
   void run();
}
