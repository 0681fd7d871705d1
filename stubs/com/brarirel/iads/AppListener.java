// Stand-in for com.brarirel.iads.AppListener: the ad offer wall SDK's listener; onOffersClose runs
// when the offer wall is closed.
package com.brarirel.iads;

public abstract class AppListener {
    public void onOffersClose() {
    }
}
