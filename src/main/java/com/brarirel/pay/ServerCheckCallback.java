/*
 * Relays the pre-payment server check to PayActivity's handler. SERVER_OK sends 100 to start
 * payment, LOGIN_EXPIRED sends 1 and a failure sends 2. Any other reply sends nothing, so nothing
 * further happens.
 */
package com.brarirel.pay;

import com.brarirel.padbook.ApiCallback;

final class ServerCheckCallback implements ApiCallback {
	private PayActivity activity;

	ServerCheckCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public final void onSuccess(String result) {
		if (result.equals("SERVER_OK")) {
			activity.handler.sendEmptyMessage(100);
		} else if (result.equals("LOGIN_EXPIRED")) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
