/*
 * A Callback whose run does nothing, so any callback-driven listener given it becomes a no-op.
 */
package com.torsaria.pay.login;

final class EmptyCallbackC implements Callback {
   @Override
   public final void run() {
   }
}
