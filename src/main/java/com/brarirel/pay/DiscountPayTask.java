/*
 * Runnable that asks the server to credit points for a payment made in PayDiscountActivity,
 * showing a non-cancelable progress dialog first. The paid amount is truncated to int and compared
 * with vipMinAmount to choose the points requested: vipAmount at or above the threshold,
 * fallbackAmount below it. The other arguments and the PayDiscountTaskCallback are built the same
 * way in both branches.
 */
package com.brarirel.pay;

import android.app.ProgressDialog;

import com.brarirel.padbook.ServerApi;
import com.user.account.session.UserSession;

final class DiscountPayTask implements Runnable {
	 
	private final float amount;
	private final String productName;
	private final int bookCount;
	private final int fallbackAmount;
	private PayDiscountResultListener activity;
	
	DiscountPayTask(PayDiscountResultListener activity, float amount, String productName, int bookCount, int fallbackAmount) {
		super();
		this.activity = activity;
		this.amount = amount;		
		this.productName = productName;	
		this.bookCount = bookCount;
		this.fallbackAmount = fallbackAmount;
	}
	
	@Override
	public final void run() {	
		// The activity is reached through the listener's activity field rather than stored
		// directly.
		PayDiscountActivity activity = this.activity.activity;
		// 更新用户账户		
		if((int)amount >= activity.vipMinAmount){
			activity.progressDialog = ProgressDialog.show(activity, "账户充值", "正在更新您的账户,请耐心等待...", true,false);
			String email = UserSession.getAccount().getEmail();
			ServerApi.getInstance().addPointsEx(
					email,
					activity.vipAmount,					
					(int)amount,
					productName, 
					String.valueOf(bookCount), 
					new PayDiscountTaskCallback(activity, activity.vipAmount, productName, String.valueOf(bookCount), (int)amount));
	
		}else{
			activity.progressDialog = ProgressDialog.show(activity, "账户充值", "正在更新您的账户,请耐心等待...", true,false);
			String email = UserSession.getAccount().getEmail();
			ServerApi.getInstance().addPointsEx(
					email,
					fallbackAmount,					
					(int)amount,
					productName, 
					String.valueOf(bookCount), 
					new PayDiscountTaskCallback(activity, fallbackAmount, productName, String.valueOf(bookCount), (int)amount));
	
		}
	
	}

	
}
