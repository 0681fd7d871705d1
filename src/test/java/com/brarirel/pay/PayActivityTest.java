/*
 * Buys coins from the account centre's points page, and checks how the pay callbacks turn server
 * replies and network failures into dialogs, toasts and session changes. call turns an
 * asynchronous ServerApi request into a blocking one that returns the reply text or "FAILURE".
 * signIn registers an account and then logs in through LoginActivity's form. endSession clears the
 * account after each test, so the next test starts logged out.
 */
package com.brarirel.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;

import com.brarirel.AppTest;
import com.brarirel.login.AccountActivity;
import com.brarirel.login.LoginActivity;
import com.brarirel.login.PointsFragment;
import com.brarirel.padbook.ApiCallback;
import com.brarirel.padbook.PadHomeActivity;
import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.torsaria.pay.PayConnect;
import com.user.account.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy coins from the account centre's points page; the replies the pay callbacks map. */
public class PayActivityTest extends AppTest {
	@After
	public void endSession() {
		UserSession.clearAccount();
	}

	static String call(Consumer<ApiCallback> request) throws InterruptedException {
		// A one-element array lets the anonymous callback store the reply, since a local variable
		// captured by a lambda or inner class must stay effectively final.
		String[] reply = new String[1];
		request.accept(new ApiCallback() {
			public void onSuccess(String text) { reply[0] = text; }
			public void onFailure() { reply[0] = "FAILURE"; }
		});
		// Waits until either callback has stored a non-null text.
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	/** Registers on the server and logs in through LoginActivity. */
	static void signIn(String email) throws Exception {
		// The register reply is not checked, so signIn goes on to the login form whatever the
		// server answers.
		call(cb -> ServerApi.getInstance().register(email, "secret", "nick", null, cb));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.editText_loginName)).setText(email);
		((EditText) login.findViewById(R.id.editText_password)).setText("secret");
		login.findViewById(R.id.button2).performClick();
		waitFor(UserSession::isLoggedIn);
	}

	static String latestMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Gives an empty string when no dialog has been shown, so the waits that compare it never
		// meet a null.
		return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
	}

	static void clickPositive() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void buyCoinsFromThePointsPage() throws Exception {
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		// Passes a RoboMenuItem to onMenuItemSelected so the account item is handled without a
		// shown menu.
		home.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_account));
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		GridView packages = null;
		for (Fragment f : account.getSupportFragmentManager().getFragments())
			if (f instanceof PointsFragment) packages = (GridView) f.getView().findViewById(R.id.gridView1);
		// Copied into an effectively final local for the lambdas below.
		GridView grid = packages;
		grid.performItemClick(null, 2, 2); // 5元
		assertEquals("您没有登录,请先登录再充值。", latestMessage());

		signIn("buyer@mail.com");
		// Once logged in, the same package starts PayActivity.
		grid.performItemClick(null, 2, 2);
		Intent intent = shadowOf(account).getNextStartedActivity();
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		pay.findViewById(R.id.submitBtn).performClick();
		// Without setNextPaymentPaid the payment stays unpaid, which gives this toast.
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

		PayConnect.setNextPaymentPaid(true);
		pay.findViewById(R.id.submitBtn).performClick();
		waitFor(() -> latestMessage().equals("您购买的500书币已到账\n请刷新您的账户余额"));
		// The server balance shows the 500 coins credited once.
		assertEquals("500", call(cb -> ServerApi.getInstance().queryPoints("buyer@mail.com", cb)));
	}

	@Test
	public void payCallbacksMapTheServerReplies() throws Exception {
		signIn("buyer@mail.com");
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("orderInfo", 5)).setup().get();
		pay.progressDialog = new ProgressDialog(pay); // as submitPay leaves it

		// a network failure, then ADD_POINTS_FAILED: each offers a retry that credits the coins
		new AddPointsCallback(pay, 500, "o1", "5", 5).onFailure();
		// A network failure shows an error dialog whose positive button retries the credit.
		waitFor(() -> latestMessage().equals("发生错误:书币未能到账,请重试!"));
		clickPositive();
		waitFor(() -> latestMessage().startsWith("您购买的500书币已到账"));
		new AddPointsCallback(pay, 300, "o2", "3", 3).onSuccess("ADD_POINTS_FAILED");
		waitFor(() -> latestMessage().equals("发生错误:书币未能到账,请重试!"));
		clickPositive();
		waitFor(() -> latestMessage().startsWith("您购买的300书币已到账"));
		// 500 plus 300 makes 800, so each retry credited its coins exactly once.
		assertEquals("800", call(cb -> ServerApi.getInstance().queryPoints("buyer@mail.com", cb)));

		// the VIP amount upgrades the session's account
		new AddPointsCallback(pay, pay.vipAmount, "o3", "100", 100).onSuccess("UPDATE_POINTS_SUCCESS");
		waitFor(() -> latestMessage().equals("您的账户已升级为VIP账户!"));
		assertTrue(UserSession.isVip());

		// the server check: a network failure, then an expired login (the session ends)
		new ServerCheckCallback(pay).onFailure();
		waitFor(() -> latestMessage().equals("连接服务器失败,请稍后再试!"));
		new ServerCheckCallback(pay).onSuccess("LOGIN_EXPIRED");
		waitFor(() -> latestMessage().equals("登录已过期,请重新登录!"));
		// The expired-login reply also ends the session.
		assertFalse(UserSession.isLoggedIn());
	}
}
