/*
 * Drives PayDiscountActivity through its submit button, then calls its task and login callbacks
 * directly, judging each outcome by the latest dialog message or toast; the session is cleared
 * after each test.
 */
package com.brarirel.pay;

import android.content.Intent;

import com.brarirel.AppTest;
import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.torsaria.pay.PayConnect;
import com.user.account.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.brarirel.pay.PayActivityTest.call;
import static com.brarirel.pay.PayActivityTest.clickPositive;
import static com.brarirel.pay.PayActivityTest.latestMessage;
import static com.brarirel.pay.PayActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Discount pay. No screen of the app starts PayDiscountActivity (the manifest declares
 * it); it is started with the intent PayItemClickListener builds for PayActivity.
 */
public class PayDiscountActivityTest extends AppTest {
	@After
	public void endSession() {
		UserSession.clearAccount();
	}

	private static PayDiscountActivity open() {
		// Opened with the extra PayItemClickListener sets for PayActivity.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayDiscountActivity.class).putExtra("orderInfo", 10);
		return Robolectric.buildActivity(PayDiscountActivity.class, intent).setup().get();
	}

	@Test
	public void discountPayCreditsTheCoinsOfAPaidOrder() throws Exception {
		PayDiscountActivity pay = open();
		// Logged out, submitting stops at the sign-in prompt before any payment.
		pay.findViewById(R.id.submitBtn).performClick();
		assertEquals("您没有登录,请先登录", latestMessage());

		signIn("saver@mail.com");
		pay.findViewById(R.id.submitBtn).performClick();
		// Signed in but with no paid payment set up, the order ends with a toast instead of a
		// credit.
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

		// The next payment reports paid, so the coins reach the account, and the server's own
		// balance confirms it.
		PayConnect.setNextPaymentPaid(true);
		pay.findViewById(R.id.submitBtn).performClick();
		waitFor(() -> latestMessage().equals("您购买的10000书币已到账\n请刷新您的账户余额"));
		assertEquals("10000", call(cb -> ServerApi.getInstance().queryPoints("saver@mail.com", cb)));
	}

	@Test
	public void discountCallbacksMapTheServerReplies() throws Exception {
		signIn("saver@mail.com");
		PayDiscountActivity pay = open();
		pay.progressDialog = new android.app.ProgressDialog(pay); // as addPoints leaves it
		// A failed credit offers a retry; pressing its positive button sends the credit again,
		// which then succeeds.
		new PayDiscountTaskCallback(pay, 500, "o1", "5", 5).onFailure();
		waitFor(() -> latestMessage().equals("发生错误:书币未能到账,请重试!"));
		clickPositive();
		waitFor(() -> latestMessage().startsWith("您购买的500书币已到账"));
		// Paying the VIP amount and getting UPDATE_POINTS_SUCCESS upgrades the session's account.
		new PayDiscountTaskCallback(pay, pay.vipAmount, "o2", "100", 100).onSuccess("UPDATE_POINTS_SUCCESS");
		waitFor(() -> latestMessage().equals("您的账户已升级为VIP账户!"));
		assertTrue(UserSession.isVip());

		new PayDiscountLoginCallback(pay).onFailure();
		waitFor(() -> latestMessage().equals("连接服务器失败,请稍后再试!"));
		// An expired login both shows its message and ends the session.
		new PayDiscountLoginCallback(pay).onSuccess("LOGIN_EXPIRED");
		waitFor(() -> latestMessage().equals("登录已过期,请重新登录!"));
		assertFalse(UserSession.isLoggedIn());
	}
}
