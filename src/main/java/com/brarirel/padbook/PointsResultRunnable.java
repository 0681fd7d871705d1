/*
 * Turns a points query reply into a count. "QUERY_POINTS_FAILED" or "LOGIN_EXPIRED" give -1, and
 * any other text is parsed as an integer, so "120" gives 120.
 */
package com.brarirel.padbook;

final class PointsResultRunnable implements Runnable {

	private DetailCallback callback;
	private final String message;
	
	PointsResultRunnable(DetailCallback callback, String result) {
		this.callback = callback;
		this.message = result;
	}
	
	@Override
	public void run() {
		if(message.equals("QUERY_POINTS_FAILED")) {
			callback.activity.updatePoints(-1);
		}
		else if(message.equals("LOGIN_EXPIRED")) {
			callback.activity.updatePoints(-1);
		}
		else {
			// Text that is not a number makes parseInt throw NumberFormatException.
			callback.activity.updatePoints(Integer.parseInt(message));
		}
	}
}
