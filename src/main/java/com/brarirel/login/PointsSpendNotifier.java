/*
 * Receives the result of spending points through AppConnect after a server add. It closes the
 * progress dialog with code 0 whether the spend succeeds or fails.
 */
package com.brarirel.login;

import com.brarirel.iads.UpdatePointsNotifier;

final class PointsSpendNotifier implements UpdatePointsNotifier
{
  private PointsAddCallback callback;

  PointsSpendNotifier(PointsAddCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void getUpdatePoints(String currencyName, int pointTotal)
  {
    this.callback.addRunnable.fragment.handler.sendEmptyMessage(0);
  }

  @Override
  public final void getUpdatePointsFailed(String error)
  {
    this.callback.addRunnable.fragment.handler.sendEmptyMessage(0);
  }
}
