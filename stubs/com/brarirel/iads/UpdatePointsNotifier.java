// Stand-in for com.brarirel.iads.UpdatePointsNotifier: the ad offer wall SDK's callback for the
// coin balance: the currency's name and the balance, or the reason a query or spend failed.
package com.brarirel.iads;

public interface UpdatePointsNotifier {
    void getUpdatePoints(String currencyName, int points);

    void getUpdatePointsFailed(String error);
}
